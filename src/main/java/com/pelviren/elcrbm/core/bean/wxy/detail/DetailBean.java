/*
 * Groups the data that a product detail needs: the sid key, a SellerBean for the shop and two
 * lists of image strings. It holds no logic.
 */
package com.pelviren.elcrbm.core.bean.wxy.detail;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * 商品详情：店铺、图片与详情图，按 sid 存储
 */
public class DetailBean {

    @PrimaryKey
    private String sid;
    private SellerBean seller;
    /**
     * images is a plain List and item_detail is a RealmList. Both stay null until set, and nothing
     * here checks their length or their entries.
     */
    private List<String> images;
    private RealmList<String> item_detail;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public SellerBean getSeller() { return seller; }
    public void setSeller(SellerBean seller) { this.seller = seller; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public RealmList<String> getItem_detail() { return item_detail; }
    public void setItem_detail(RealmList<String> item_detail) { this.item_detail = item_detail; }
}
