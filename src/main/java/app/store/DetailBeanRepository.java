/*
 * Stores and finds DetailBean records by sid. saveItemDetail and findDetail are static and work on
 * a Realm or result set the caller passes in. close cancels this instance's async tasks and closes
 * its own Realm, which was taken from CoreApplication at construction.
 */
package app.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * 商品详情的存储
 */
public class DetailBeanRepository implements Serializable {

    public Realm realm;
    public RealmAsyncTask firstDisposable;
    public RealmAsyncTask secondDisposable;

    public DetailBeanRepository() {
        realm = CoreApplication.getRealm();
    }


    /**
     * 保存商品的详情参数
     *
     * @param sid 商品id
     * @param item_detail 商品的详情参数
     */
    public static void saveItemDetail(String sid, RealmList item_detail, Realm realm) {
        // Only an existing detail with this sid is updated; if none exists, nothing is created and
        // item_detail is dropped. The setter changes a managed object, so the caller must be
        // inside a write transaction.
        RealmQuery<DetailBean> query = realm.where(DetailBean.class);
        query.equalTo("sid", sid);
        DetailBean detail = query.findFirst();
        if (detail != null) {
            detail.setItem_detail(item_detail);
            realm.copyToRealmOrUpdate(detail);
        }
    }

    /**
     * 查询商品的详情
     *
     * @param sid 商品id
     * @param callback 查询数据的回调接口
     */
    public static void findDetail(String sid, final QueryCallback<DetailBean> callback, RealmResults<DetailBean> details) {
        // Searches only the given results, not the whole Realm; null, empty or no match all end at
        // onEmpty. callback is used without a null check, so it must be non-null.
        if (details != null && details.size() > 0) {
            RealmQuery<DetailBean> query = details.where();
            query.equalTo("sid", sid);
            DetailBean detail = query.findFirst();
            if (detail != null) {
                callback.onResult(detail);
                return;
            }
        }
        callback.onEmpty();
    }

    public void close() {
        // Any exception is printed and swallowed, so close never throws.
        try {
            if (firstDisposable != null) {
                firstDisposable.cancel();
                firstDisposable = null;
            }
            if (secondDisposable != null) {
                secondDisposable.cancel();
            }
            if (realm != null) {
                realm.close();
                // realm is nulled after closing, so a second close skips it.
                realm = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
