/*
 * Keeps one Realm, opened at construction, for reads and async writes of WareBean rows found by
 * sid; pending async tasks and that Realm are released by close, after which database is null and
 * the instance must not be used again.
 */
package app.coupon.core.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.WareBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的存储：浏览记录、收藏状态与转链结果，按 sid
 */
public class WareRepository implements Serializable {

    public Realm database;
    /**
     * Only the latest saveShareLink task is held, so close cancels that one and not earlier ones
     * still running.
     */
    public RealmAsyncTask saveTask;
    public RealmAsyncTask collectTask;

    public WareRepository() {
        database = CoreApplication.getRealm();
    }

    /**
     * Works in the caller's Realm, which must be inside a write transaction; a sid with no stored
     * row changes nothing.
     */
    public static void updateCollected(String sid, boolean collected, Realm realm) {
        WareBean ware = find(sid, realm);
        if (ware != null) {
            ware.setCollected(collected);
            realm.copyToRealmOrUpdate(ware);
        }
    }

    /**
     * 保存转链得到的短链接、长链接和淘口令
     */
    public void saveShareLink(String sid, String slink, String llink, String token) {
        // The lambda runs in the background Realm that executeTransactionAsync opens, so the row
        // is looked up there by sid and not in database.
        saveTask = database.executeTransactionAsync(realm -> {
            WareBean ware = find(sid, realm);
            if (ware != null) {
                ware.setCrslink(slink);
                ware.setCrllink(llink);
                ware.setCrtoken(token);
                realm.copyToRealmOrUpdate(ware);
            }
        });
    }

    public List<WareBean> findCollected() {
        RealmQuery<WareBean> query = database.where(WareBean.class);
        query.equalTo("collected", true);
        return query.findAll();
    }

    public static WareBean find(String sid, Realm realm) {
        RealmQuery<WareBean> query = realm.where(WareBean.class);
        query.equalTo("sid", sid);
        return query.findFirst();
    }

    public void close() {
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        if (collectTask != null) {
            collectTask.cancel();
            collectTask = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
