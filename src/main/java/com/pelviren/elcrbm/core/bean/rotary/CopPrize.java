/*
 * A prize record that extends RealmObject and implements its own proxy interface. Every public
 * getter and setter calls the matching realmGet$ or realmSet$ method instead of touching the
 * field, and the implementations of those methods at the end read and write the plain fields. The
 * fields are plain values with no checks; PrizeDialogHelper shows sname.
 */
package com.pelviren.elcrbm.core.bean.rotary;

import app.prize.proxy.CopPrizeRealmProxyInterface;

import io.realm.RealmObject;

/**
 * 奖品(优惠券、现金红包)，按 sid 存储；访问都经过 realmGet$/realmSet$，托管时由代理读写行
 */
public class CopPrize extends RealmObject implements CopPrizeRealmProxyInterface {

    private String sid;
    private String phone;
    private String sname;
    private String sicon;
    private String curl;
    private String etime;
    /**
     * coupon, zk and state are primitives, so an unset one reads as 0.
     */
    private float coupon;
    private float zk;
    private int state;
    /**
     * dtime and etime are kept as strings; nothing here parses them.
     */
    private String dtime;

    /**
     * Keep new accessors in this form: a getter that read the field directly would bypass whatever
     * overrides realmGet$.
     */
    public String getSid() { return realmGet$sid(); }
    public void setSid(String sid) { realmSet$sid(sid); }
    public String getPhone() { return realmGet$phone(); }
    public void setPhone(String phone) { realmSet$phone(phone); }
    public String getSname() { return realmGet$sname(); }
    public void setSname(String sname) { realmSet$sname(sname); }
    public String getSicon() { return realmGet$sicon(); }
    public void setSicon(String sicon) { realmSet$sicon(sicon); }
    public String getCurl() { return realmGet$curl(); }
    public void setCurl(String curl) { realmSet$curl(curl); }
    public String getEtime() { return realmGet$etime(); }
    public void setEtime(String etime) { realmSet$etime(etime); }
    public float getCoupon() { return realmGet$coupon(); }
    public void setCoupon(float coupon) { realmSet$coupon(coupon); }
    public float getZk() { return realmGet$zk(); }
    public void setZk(float zk) { realmSet$zk(zk); }
    public int getState() { return realmGet$state(); }
    public void setState(int state) { realmSet$state(state); }
    public String getDtime() { return realmGet$dtime(); }
    public void setDtime(String dtime) { realmSet$dtime(dtime); }

    /**
     * These implement CopPrizeRealmProxyInterface with plain field reads and writes; each pair
     * must keep the field's type as the interface declares it.
     */
    @Override public String realmGet$sid() { return sid; }
    @Override public void realmSet$sid(String value) { sid = value; }
    @Override public String realmGet$phone() { return phone; }
    @Override public void realmSet$phone(String value) { phone = value; }
    @Override public String realmGet$sname() { return sname; }
    @Override public void realmSet$sname(String value) { sname = value; }
    @Override public String realmGet$sicon() { return sicon; }
    @Override public void realmSet$sicon(String value) { sicon = value; }
    @Override public String realmGet$curl() { return curl; }
    @Override public void realmSet$curl(String value) { curl = value; }
    @Override public String realmGet$etime() { return etime; }
    @Override public void realmSet$etime(String value) { etime = value; }
    @Override public float realmGet$coupon() { return coupon; }
    @Override public void realmSet$coupon(float value) { coupon = value; }
    @Override public float realmGet$zk() { return zk; }
    @Override public void realmSet$zk(float value) { zk = value; }
    @Override public int realmGet$state() { return state; }
    @Override public void realmSet$state(int value) { state = value; }
    @Override public String realmGet$dtime() { return dtime; }
    @Override public void realmSet$dtime(String value) { dtime = value; }
}
