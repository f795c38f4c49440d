/*
 * Receives a stored detail lookup for DetailActivity and falls back to a network request when
 * nothing usable is stored. A found bean is applied to the activity. Then seller info and banner
 * images are filled in, or the detail is requested again if the seller is missing.
 */
package app.callback;

import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.DetailActivity;

import app.store.QueryCallback;

import io.realm.RealmList;

public class DetailCallback extends QueryCallback {

    public final DetailActivity activity;

    public DetailCallback(DetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        DetailActivity.requestDetail(activity);
    }

    @Override
    public void onResult(Object detail) {
        DetailBean bean = (DetailBean) detail;
        if(bean == null){
            DetailActivity.requestDetail(activity);
            return;
        }
        DetailActivity.setDetail(activity,bean);
        if(activity.detail.getSeller() == null){
            DetailActivity.requestDetail(activity);
        }else{
            DetailActivity.setSellerInfo(activity,activity.detail.getSeller());
            DetailActivity.getBanner(activity).update(activity.detail.getImages());
        }

        // Whichever branch ran above, a non-empty list of detail images checks the collect box; a
        // null or empty list leaves it unchanged.
        RealmList<String> detailImages = activity.detail.getItem_detail();
        if(detailImages!=null && detailImages.size() > 0){
            activity.collectCheckBox.setChecked(true);
        }
    }
}
