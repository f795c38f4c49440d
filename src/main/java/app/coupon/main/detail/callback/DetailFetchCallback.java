/*
 * Parses a successful detail answer and saves it in an async transaction on the activity's
 * DetailBeanRepository; nothing is shown here, and failures fall to HttpCallback's empty hooks.
 */
package app.coupon.main.detail.callback;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.DetailActivity;

import app.http.HttpCallback;
import app.store.DetailBeanRepository;
import app.store.SaveDetailBean;

/**
 * The fetched item detail (seller, images, detail images) is stored by sid; the stored-detail listener
 * (DetailCallback) then shows it.
 */
public class DetailFetchCallback extends HttpCallback {

    public final DetailActivity activity;

    public DetailFetchCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        DetailBeanRepository repository = activity.detailRepository;
        // With no realm the answer is dropped unsaved.
        if (repository.realm == null) return;
        // Parsing happens on the main thread before the write starts; only the write itself runs
        // in the background, and its task is kept on the repository.
        repository.firstDisposable = repository.realm.executeTransactionAsync(new SaveDetailBean(JSON.parseObject(response, DetailBean.class)));
    }
}
