/*
 * Declares a realmGet$ and realmSet$ pair for each of CopPrize's ten fields, keeping the field
 * types; CopPrize implements it with plain field access, and its public getters and setters go
 * only through these methods.
 */
package app.prize.proxy;

/**
 * The fields of CopPrize as its proxy reads and writes them.
 */
public interface CopPrizeRealmProxyInterface {
    String realmGet$sid();
    void realmSet$sid(String value);
    String realmGet$phone();
    void realmSet$phone(String value);
    String realmGet$sname();
    void realmSet$sname(String value);
    String realmGet$sicon();
    void realmSet$sicon(String value);
    String realmGet$curl();
    void realmSet$curl(String value);
    String realmGet$etime();
    void realmSet$etime(String value);
    float realmGet$coupon();
    void realmSet$coupon(float value);
    float realmGet$zk();
    void realmSet$zk(float value);
    int realmGet$state();
    void realmSet$state(int value);
    String realmGet$dtime();
    void realmSet$dtime(String value);
}
