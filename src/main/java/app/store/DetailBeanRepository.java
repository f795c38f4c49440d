package app.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;

import app.prize.proxy.d0;
import app.prize.proxy.e0;
import app.prize.proxy.j0;
import app.prize.proxy.p0;
import e.a.v1.t.b_2;

import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * 商品详情的存储
 */
public class DetailBeanRepository implements Serializable {

    public d0 realm;
    public e0 firstDisposable;
    public e0 secondDisposable;

    public DetailBeanRepository() {
        realm = CoreApplication.getRealm();
    }


    /**
     * 保存商品的详情参数
     *
     * @param sid 商品id
     * @param item_detail 商品的详情参数
     */
    public static void saveItemDetail(String sid, j0 item_detail, d0 realm) {
        // Only updates a record that already exists for sid. If none exists, nothing is saved.
        realm.b();
        RealmQuery<DetailBean> query = new RealmQuery<>(realm, DetailBean.class);
        query.a("sid", sid);
        DetailBean detail = query.c();
        if (detail != null) {
            detail.setItem_detail(item_detail);
            realm.b(detail);
        }
    }

    /**
     * 查询商品的详情
     *
     * @param sid 商品id
     * @param callback 查询数据的回调接口
     */
    public static void findDetail(String sid, final QueryCallback<DetailBean> callback, p0<DetailBean> details) {
        if (details != null && details.size() > 0) {
            RealmQuery<DetailBean> query = details.b();
            query.a("sid", sid);
            DetailBean detail = query.c();
            if (detail != null) {
                callback.onResult(detail);
                return;
            }
        }
        callback.onEmpty();
    }

    public void close() {
        // Each disposable must really be a b_2, or the cast throws. Any exception is printed and
        // swallowed, so close never throws.
        try {
            if (firstDisposable != null) {
                ((b_2) firstDisposable).a();
                firstDisposable = null;
            }
            if (secondDisposable != null) {
                ((b_2) secondDisposable).a();
            }
            if (realm != null) {
                realm.close();
                realm = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
