/*
 * Carries the three strings of one link conversion with no checks or defaults, so each stays null
 * until set. The snake_case property names are the keys that name-matched JSON binding looks for,
 * so renaming them changes what is read.
 */
package com.pelviren.elcrbm.core.bean.wxy;

/**
 * 转链结果：短链接、长链接、淘口令
 */
public class ConvertBean {

    private String coupon_short_url;
    private String coupon_click_url;
    private String tbk_pwd;

    public String getCoupon_short_url() { return coupon_short_url; }
    public void setCoupon_short_url(String coupon_short_url) { this.coupon_short_url = coupon_short_url; }
    public String getCoupon_click_url() { return coupon_click_url; }
    public void setCoupon_click_url(String coupon_click_url) { this.coupon_click_url = coupon_click_url; }
    public String getTbk_pwd() { return tbk_pwd; }
    public void setTbk_pwd(String tbk_pwd) { this.tbk_pwd = tbk_pwd; }
}
