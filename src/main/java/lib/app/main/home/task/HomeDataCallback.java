/*
 * Parses the hot-list JSON into the fragment's wareList and hands the same list to
 * horizontalAdapter. Success and error both call finishRefreshing, so refreshing ends either way.
 */
package lib.app.main.home.task;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.fragment.HomeFragment;

import app.http.HttpCallback;

/**
 * The hot list: kept in wareList for the clicks and shown by horizontalAdapter.
 */
public class HomeDataCallback extends HttpCallback {

    public final HomeFragment fragment;

    public HomeDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        fragment.wareList = JSON.parseArray(data, WareBean.class);
        fragment.horizontalAdapter.setNewData(fragment.wareList);
        fragment.finishRefreshing();
    }

    @Override
    public void onError(int code, String message) {
        fragment.finishRefreshing();
    }
}
