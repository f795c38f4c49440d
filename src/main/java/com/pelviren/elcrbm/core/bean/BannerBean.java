/*
 * A banner's name and target as plain fields; btype decides how links and shops are read, and
 * nothing here checks that they match it.
 */
package com.pelviren.elcrbm.core.bean;

/**
 * 横幅：btype 0 链接、1 商品(shops 为商品 JSON)、2 列表(links 为分区号)、3 应用链接
 */
public class BannerBean {

    private String bname;
    private int btype;
    private String links;
    private String shops;

    public String getBname() { return bname; }
    public void setBname(String bname) { this.bname = bname; }
    public int getBtype() { return btype; }
    public void setBtype(int btype) { this.btype = btype; }
    public String getLinks() { return links; }
    public void setLinks(String links) { this.links = links; }
    public String getShops() { return shops; }
    public void setShops(String shops) { this.shops = shops; }
}
