/*
 * The shop summary for a product detail: icon and name strings, a fans value held as text and a
 * list of EvalBean ratings. Nothing checks the list, which stays null until set and can hold any
 * number of entries.
 */
package com.pelviren.elcrbm.core.bean.wxy.detail;

import java.util.List;

public class SellerBean {

    private String shopIcon;
    private String shopName;
    private String fans;
    private List<EvalBean> evaluates;

    public String getShopIcon() { return shopIcon; }
    public void setShopIcon(String shopIcon) { this.shopIcon = shopIcon; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getFans() { return fans; }
    public void setFans(String fans) { this.fans = fans; }
    public List<EvalBean> getEvaluates() { return evaluates; }
    public void setEvaluates(List<EvalBean> evaluates) { this.evaluates = evaluates; }
}
