/*
 * Holds one user's wheel data as a Realm object: a uid, a times counter, two int types, a float
 * and two lists. It has no logic of its own. Each public getter and setter calls the matching
 * realmGet$/realmSet$ method, and those bodies only read or write the plain Java fields. Code that
 * changes a value should go through the accessors rather than the fields, so that reads and writes
 * stay routed through those methods.
 */
package com.pelviren.elcrbm.core.bean.rotary;

import app.prize.proxy.PrizeBeanRealmProxyInterface;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 转盘数据与抽奖状态，按 uid 存储；访问都经过 realmGet$/realmSet$，托管时由代理读写行
 */
public class PrizeBean extends RealmObject implements PrizeBeanRealmProxyInterface {

    private String uid;
    private int times;
    private int ctype;
    private int ltype;
    private float zmoney;
    /**
     * Both RealmList fields stay null on a new instance until a setter runs, so callers must
     * handle null as well as an empty list.
     */
    private RealmList<String> bagData;
    private RealmList<CopPrize> couponData;

    /**
     * Each accessor calls the realm method instead of touching the field. On a managed copy,
     * reading the field directly would return the unset Java value rather than the stored row.
     */
    public String getUid() { return realmGet$uid(); }
    public void setUid(String uid) { realmSet$uid(uid); }
    public int getTimes() { return realmGet$times(); }
    public void setTimes(int times) { realmSet$times(times); }
    public int getCtype() { return realmGet$ctype(); }
    public void setCtype(int ctype) { realmSet$ctype(ctype); }
    public int getLtype() { return realmGet$ltype(); }
    public void setLtype(int ltype) { realmSet$ltype(ltype); }
    public float getZmoney() { return realmGet$zmoney(); }
    public void setZmoney(float zmoney) { realmSet$zmoney(zmoney); }
    public RealmList<String> getBagData() { return realmGet$bagData(); }
    public void setBagData(RealmList<String> bagData) { realmSet$bagData(bagData); }
    public RealmList<CopPrize> getCouponData() { return realmGet$couponData(); }
    public void setCouponData(RealmList<CopPrize> couponData) { realmSet$couponData(couponData); }

    /**
     * These bodies serve unmanaged instances, for example one built with new before it is stored,
     * and only read or write the fields.
     */
    @Override public String realmGet$uid() { return uid; }
    @Override public void realmSet$uid(String value) { uid = value; }
    @Override public int realmGet$times() { return times; }
    @Override public void realmSet$times(int value) { times = value; }
    @Override public int realmGet$ctype() { return ctype; }
    @Override public void realmSet$ctype(int value) { ctype = value; }
    @Override public int realmGet$ltype() { return ltype; }
    @Override public void realmSet$ltype(int value) { ltype = value; }
    @Override public float realmGet$zmoney() { return zmoney; }
    @Override public void realmSet$zmoney(float value) { zmoney = value; }
    @Override public RealmList<String> realmGet$bagData() { return bagData; }
    @Override public void realmSet$bagData(RealmList<String> value) { bagData = value; }
    @Override public RealmList<CopPrize> realmGet$couponData() { return couponData; }
    @Override public void realmSet$couponData(RealmList<CopPrize> value) { couponData = value; }
}
