/*
 * Handles the answer of a link conversion started from a DetailActivity: on success the links and
 * token are written to the activity's ware and saved, the loading popup closes and the share menu
 * opens; on failure the popup closes and a toast is shown.
 */
package app.coupon.main.detail.callback;

import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.core.bean.wxy.ConvertBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.DetailActivity;

import app.http.convert.ConvertCallback;
import app.util.AppUtils;

/**
 * Link conversion for sharing: the links and token are kept on the ware and stored by sid, then the share menu opens.
 */
public class CouponFetchCallback extends ConvertCallback {

    public final DetailActivity activity;

    public CouponFetchCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ConvertBean value) {
        WareBean ware = activity.ware;
        ware.setCrtoken(value.getTbk_pwd());
        ware.setCrslink(value.getCoupon_short_url());
        ware.setCrllink(value.getCoupon_click_url());
        // The save is asynchronous, while showShareMenu below reads the fields just set on the
        // in-memory ware, so it does not wait for the write.
        activity.cacheRepository.saveShareLink(ware.getSid(), ware.getCrslink(), ware.getCrllink(), ware.getCrtoken());
        DetailActivity.hidePopup(activity);
        activity.showShareMenu(ware);
    }

    @Override
    public void onFailure(int code, Exception e) {
        DetailActivity.hidePopup(activity);
        AppUtils.showToast("获取图文信息失败");
    }
}
