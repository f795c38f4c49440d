/*
 * Reads and updates CopPrize records held in Realm. queryPrizesByPhone runs an async query per
 * phone and reports through QueryCallback. It keeps one live result set so that its listener can
 * be replaced by the next query. The static helpers act on a Realm the caller supplies, and since
 * they change managed objects they must run inside that Realm's write transaction.
 */
package app.store;

import android.text.TextUtils;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * 中奖记录存储
 */
public class CopPrizeRepository implements Serializable {

    public RealmResults<CopPrize> prizeResults;
    public Realm realm;
    public RealmAsyncTask firstDisposable;
    public RealmAsyncTask secondDisposable;

    public CopPrizeRepository() {
        realm = CoreApplication.getRealm();
    }


    /**
     * 根据用户手机号加载所属的所有奖品集合
     *
     * @param phone 用户手机号码
     */
    public void queryPrizesByPhone(String phone, final QueryCallback<CopPrize> callback) {
        // A blank phone or the literal text "null" ends at onEmpty without touching Realm.
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }

        RealmQuery<CopPrize> query = realm.where(CopPrize.class);
        query.equalTo("phone", phone);

        // Results arrive through the listener, not as a return value. Each delivery is re-sorted
        // by dtime, oldest first, before onResults. prizeResults keeps the results so that their
        // listener can be removed; a second query removes the earlier one.
        if (prizeResults != null) prizeResults.removeAllChangeListeners();
        prizeResults = query.findAllAsync();
        prizeResults.addChangeListener(results -> {

            RealmQuery<CopPrize> query1 = results.where();
            query1.sort("dtime", Sort.ASCENDING);
            RealmResults<CopPrize> list = query1.findAll();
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
    public static void markCashPrizeRedeemed(String phone, Realm realm) {
        // Only the first record with this phone and the sname 现金红包 is marked; other records with
        // the same pair stay as they are.
        RealmQuery<CopPrize> query = realm.where(CopPrize.class);
        query.equalTo("phone", phone);
        query.and();
        query.equalTo("sname", "现金红包");
        CopPrize copPrize = query.findFirst();
        if (copPrize != null) {
            // 如果已经兑换掉现金红包，直接退出
            if (copPrize.getState() == 1) {
                return;
            }
            copPrize.setState(1);
            // copPrize is already managed, so setState has changed it in place;
            // copyToRealmOrUpdate writes the same object back.
            realm.copyToRealmOrUpdate(copPrize);
        }
    }

    /**
     * A non-empty list leads to onComplete, and a null or empty list to onEmpty; a null callback
     * makes the call do nothing.
     */
    public static void notifyByResult(final QueryCallback callback, RealmResults<CopPrize> list) {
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
