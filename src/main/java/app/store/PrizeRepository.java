/*
 * Saves draw records as PrizeBean through an async transaction on the Realm taken from
 * CoreApplication, and marks a record as used on a caller-supplied Realm.
 */
package app.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * 奖品记录的存储
 */
public class PrizeRepository implements Serializable {

    public Realm realm;
    public RealmAsyncTask firstDisposable;
    public RealmAsyncTask secondDisposable;

    public PrizeRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     *保存抽奖记录
     */
    public void savePrize(String phone, int times, int cate, int ltype, float money) {
        PrizeBean prize = new PrizeBean();
        prize.setUid(phone);
        prize.setTimes(times);
        prize.setCtype(cate);
        prize.setLtype(ltype);
        prize.setZmoney(money);
        // Each call replaces firstDisposable, so only the latest save's task is kept for
        // cancelling; the phone is stored as uid.
        firstDisposable = realm.executeTransactionAsync(new SavePrizeBean(prize));
    }

    /**
     * 根据uid，标记为已经使用
     *
     * @param uid uid
     * @param realm 当前realm
     */
    public static void markPrizeUsed(String uid, Realm realm) {
        RealmQuery<PrizeBean> query = realm.where(PrizeBean.class);
        query.equalTo("uid", uid);
        PrizeBean prizeBean = query.findFirst();
        // Only the first bean with this uid is checked. An ltype that is already 1 is left as is;
        // otherwise it becomes 1 inside the caller's write transaction.
        if (prizeBean != null && prizeBean.getLtype() != 1) {
            prizeBean.setLtype(1);
            realm.copyToRealmOrUpdate(prizeBean);
        }
    }

}
