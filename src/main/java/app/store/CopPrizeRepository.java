package app.store;

import android.text.TextUtils;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;

import app.prize.proxy.d0;
import app.prize.proxy.e0;
import app.prize.proxy.p0;
import app.prize.proxy.s0;

import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * 中奖记录存储
 */
public class CopPrizeRepository implements Serializable {

    public p0<CopPrize> prizeResults;
    public d0 realm;
    public e0 firstDisposable;
    public e0 secondDisposable;

    public CopPrizeRepository() {
        realm = CoreApplication.getRealm();
    }


    /**
     * 根据用户手机号加载所属的所有奖品集合
     *
     * @param phone 用户手机号码
     */
    public void queryPrizesByPhone(String phone, final QueryCallback<CopPrize> callback) {
        // The literal text "null" counts as a missing phone, just like null or empty. Then no
        // query runs and only onEmpty fires.
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }

        realm.b();
        RealmQuery<CopPrize> query = new RealmQuery<>(realm, CopPrize.class);
        query.a("phone", phone);

        // Results arrive through the listener, not as a return value. Each delivery is re-sorted
        // by dtime, oldest first, before onResults. prizeResults keeps the results so that their
        // listener can be removed; a second query removes the earlier one.
        if (prizeResults != null) prizeResults.d.h();
        prizeResults = query.b();
        prizeResults.a(results -> {

            RealmQuery<CopPrize> query1 = results.b();
            query1.a("dtime", s0.ASCENDING);
            p0<CopPrize> list = query1.a();
            if (callback != null) {
                callback.onResults(list);
            }
        });
    }


    /**
     * 根据手机号，将现金红包的中奖记录的状态设为1
     *
     * @param phone 手机号
     */
    public static void markCashPrizeRedeemed(String phone, d0 realm) {
        // Per the doc comment, state 1 means redeemed. Only the first matching cash record is
        // touched, and it is written only when not yet 1.
        realm.b();
        RealmQuery<CopPrize> query = new RealmQuery<>(realm, CopPrize.class);
        query.a("phone", phone);
        query.b.b();
        query.a("sname", "现金红包");
        CopPrize copPrize = query.c();
        if (copPrize != null) {
            // 如果已经兑换掉现金红包，直接退出
            if (copPrize.getState() == 1) {
                return;
            }
            copPrize.setState(1);
            realm.b(copPrize);
        }
    }

    /**
     * A non-empty list triggers onComplete, not onResults. A null or empty list triggers onEmpty.
     */
    public static void notifyByResult(final QueryCallback callback, p0<CopPrize> list) {
        if (list != null && list.size() > 0) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            if (callback != null) {
                callback.onEmpty();
            }
        }
    }
}
