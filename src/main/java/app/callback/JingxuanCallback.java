/*
 * Turns an HTTP response holding a JSON array of wares into JingxuanActivity's list. It shows the
 * empty view with code 0 when there are no items or an error occurs, and with code 1 on cancel.
 * Both failure paths clear the adapter.
 */
package app.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.JingxuanActivity;

import app.http.HttpCallback;

import java.util.List;

public class JingxuanCallback  extends HttpCallback {


    public final JingxuanActivity activity;

    public JingxuanCallback(JingxuanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // Empty content skips parsing, so the check below sees whatever wareList held before.
        if(!TextUtils.isEmpty(content)){
            activity.wareList = JSON.parseArray(content,WareBean.class);
        }
        if(activity.wareList == null || activity.wareList.size() <= 0){
            activity.showEmptyView(0);
        }else{
            activity.adapter.setNewData(activity.wareList);
        }

    }

    @Override
    public void onCancel() {
        activity.adapter.setNewData(null);
        activity.showEmptyView(1);
    }

    @Override
    public void onError(Exception e) {
        activity.adapter.setNewData(null);
        activity.showEmptyView(0);
    }
}
