/*
 * Holds one product as parsed from JSON and as stored, keyed by sid. Other code updates parts of
 * it: WareRepository sets collected and the conversion fields by sid, and CouponFetchCallback
 * fills the conversion fields before showing the share menu.
 */
package com.pelviren.elcrbm.core.bean;

import com.alibaba.fastjson.JSON;

import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * 商品，按 sid 存储(浏览、收藏、转链结果)
 */
public class WareBean {

    /**
     * WareRepository.find and copyToRealmOrUpdate both rely on sid as the key.
     */
    @PrimaryKey
    private String sid;
    private String sname;
    private String sicon;
    private List<String> smallImages;
    private int mtype;
    private float sprice;
    private float syprice;
    private float coupon;
    private int sales;
    /**
     * AppUtils.formatFcode reads this as cents.
     */
    private int fcode;
    private String cllink;
    private String sllink;
    /**
     * These three come from a link conversion: the coupon short URL, the coupon click URL and
     * tbk_pwd of a ConvertBean.
     */
    private String crslink;
    private String crllink;
    private String crtoken;
    /**
     * WareRepository.findCollected queries this field by the name "collected", so renaming it
     * breaks that query.
     */
    private boolean collected;
    private boolean browsed;
    private String dtime;

    /**
     * 复制一份商品
     */
    public static WareBean parse(WareBean ware) {
        // A deep copy through a fastjson round trip: a fresh object with new lists, detached from
        // any stored row, holding only what fastjson writes and reads back.
        return JSON.parseObject(JSON.toJSONString(ware), WareBean.class);
    }

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getSname() { return sname; }
    public void setSname(String sname) { this.sname = sname; }
    public String getSicon() { return sicon; }
    public void setSicon(String sicon) { this.sicon = sicon; }
    public List<String> getSmallImages() { return smallImages; }
    public void setSmallImages(List<String> smallImages) { this.smallImages = smallImages; }
    public int getMtype() { return mtype; }
    public void setMtype(int mtype) { this.mtype = mtype; }
    public float getSprice() { return sprice; }
    public void setSprice(float sprice) { this.sprice = sprice; }
    public float getSyprice() { return syprice; }
    public void setSyprice(float syprice) { this.syprice = syprice; }
    public float getCoupon() { return coupon; }
    public void setCoupon(float coupon) { this.coupon = coupon; }
    public int getSales() { return sales; }
    public void setSales(int sales) { this.sales = sales; }
    public int getFcode() { return fcode; }
    public void setFcode(int fcode) { this.fcode = fcode; }
    public String getCllink() { return cllink; }
    public void setCllink(String cllink) { this.cllink = cllink; }
    public String getSllink() { return sllink; }
    public void setSllink(String sllink) { this.sllink = sllink; }
    public String getCrslink() { return crslink; }
    public void setCrslink(String crslink) { this.crslink = crslink; }
    public String getCrllink() { return crllink; }
    public void setCrllink(String crllink) { this.crllink = crllink; }
    public String getCrtoken() { return crtoken; }
    public void setCrtoken(String crtoken) { this.crtoken = crtoken; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
    public boolean isBrowsed() { return browsed; }
    public void setBrowsed(boolean browsed) { this.browsed = browsed; }
    public String getDtime() { return dtime; }
    public void setDtime(String dtime) { this.dtime = dtime; }
}
