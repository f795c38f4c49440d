package app.coupon.core.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.WareBean;

import app.prize.proxy.d0;
import app.prize.proxy.e0;

import io.realm.RealmQuery;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的存储：浏览记录、收藏状态与转链结果，按 sid
 */
public class WareRepository implements Serializable {

    public d0 database;
    public e0 saveTask;
    public e0 collectTask;

    public WareRepository() {
        database = CoreApplication.getRealm();
    }

    public static void updateCollected(String sid, boolean collected, d0 realm) {
        WareBean ware = find(sid, realm);
        if (ware != null) {
            ware.setCollected(collected);
            realm.b(ware);
        }
    }

    /**
     * 保存转链得到的短链接、长链接和淘口令
     */
    public void saveShareLink(String sid, String slink, String llink, String token) {
        saveTask = database.a(realm -> {
            WareBean ware = find(sid, realm);
            if (ware != null) {
                ware.setCrslink(slink);
                ware.setCrllink(llink);
                ware.setCrtoken(token);
                realm.b(ware);
            }
        });
    }

    public List<WareBean> findCollected() {
        database.b();
        RealmQuery<WareBean> query = new RealmQuery<>(database, WareBean.class);
        query.a("collected", true);
        return query.a();
    }

    public static WareBean find(String sid, d0 realm) {
        realm.b();
        RealmQuery<WareBean> query = new RealmQuery<>(realm, WareBean.class);
        query.a("sid", sid);
        return query.c();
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
