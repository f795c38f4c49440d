/*
 * Parses the banner JSON list, and only when it holds at least one item stores it on the
 * HomeFragment and starts headerBanner with it. A null or empty result leaves the earlier banners
 * in place.
 */
package lib.app.main.home.task;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.BannerBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.fragment.HomeFragment;

import app.http.HttpCallback;

import java.util.List;

/**
 * The top banners: kept in bannerList for the clicks and shown in headerBanner.
 */
public class BannerLoadCallback extends HttpCallback {

    public final HomeFragment fragment;

    public BannerLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        List<BannerBean> banners = JSON.parseArray(data, BannerBean.class);
        if (banners != null && banners.size() > 0) {
            fragment.bannerList = banners;
            fragment.headerBanner.setImages(banners).start();
        }
    }
}
