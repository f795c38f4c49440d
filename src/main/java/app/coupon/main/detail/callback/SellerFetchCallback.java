/*
 * Reads the detail images from a successful answer, shows them in the activity's image adapter at
 * once, then saves them under the ware's sid in an async transaction.
 */
package app.coupon.main.detail.callback;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.DetailActivity;

import app.http.HttpCallback;
import io.realm.RealmList;
import app.store.DetailBeanRepository;

/**
 * The detail images fetched when the image section opens before the stored detail has them: shown, and kept on the
 * stored detail of the item.
 */
public class SellerFetchCallback extends HttpCallback {

    public final DetailActivity activity;

    public SellerFetchCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A RealmList is built so the same list can both be shown and be passed to saveItemDetail.
        RealmList<String> images = new RealmList<>();
        images.addAll(JSON.parseObject(response, DetailBean.class).getItem_detail());
        activity.detailImages = images;
        activity.imageAdapter.setNewData(images);
        DetailBeanRepository repository = activity.detailRepository;
        // sid is read on the main thread and captured, so the background transaction does not
        // touch the activity.
        String sid = activity.ware.getSid();
        if (repository.realm != null)
            repository.secondDisposable = repository.realm.executeTransactionAsync(realm -> DetailBeanRepository.saveItemDetail(sid, images, realm));
    }
}
