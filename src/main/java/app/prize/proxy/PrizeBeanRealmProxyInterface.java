/*
 * Declares realmGet$ and realmSet$ pairs for PrizeBean's seven fields; two are lists held as
 * RealmList, bagData of strings and couponData of CopPrize objects, so implementations must use
 * those list types.
 */
package app.prize.proxy;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;

import io.realm.RealmList;

/**
 * The fields of PrizeBean as its proxy reads and writes them.
 */
public interface PrizeBeanRealmProxyInterface {
    String realmGet$uid();
    void realmSet$uid(String value);
    int realmGet$times();
    void realmSet$times(int value);
    int realmGet$ctype();
    void realmSet$ctype(int value);
    int realmGet$ltype();
    void realmSet$ltype(int value);
    float realmGet$zmoney();
    void realmSet$zmoney(float value);
    RealmList<String> realmGet$bagData();
    void realmSet$bagData(RealmList<String> value);
    RealmList<CopPrize> realmGet$couponData();
    void realmSet$couponData(RealmList<CopPrize> value);
}
