/*
 * Handles the result of converting a collected ware's link. On success it puts the short link,
 * long link and token on a bean built from the ware, saves them through the activity's collect
 * helper, then shares that bean and opens the share view. On failure it hides loading and shows a
 * toast.
 */
package app.callback;

import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.core.bean.wxy.ConvertBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.CollectActivity;

import app.http.convert.ConvertCallback;
import app.util.AppUtils;

public class CollectShareCallback extends ConvertCallback {


    public final WareBean ware;
    public final CollectActivity activity;

    public CollectShareCallback(CollectActivity activity,WareBean ware){
        this.activity = activity;
        this.ware = ware;
    }

    @Override
    public void onSuccess(ConvertBean convertBean) {
        String sc = convertBean.getCoupon_short_url();
        String longlink = convertBean.getCoupon_click_url();
        String token = convertBean.getTbk_pwd();

        // The links are set on the bean returned by WareBean.parse. The saved link record is keyed
        // by the original ware's sid.
        WareBean wareBean = WareBean.parse(ware);
        wareBean.setCrslink(sc);
        wareBean.setCrllink(longlink);
        wareBean.setCrtoken(token);
        activity.collectHelper.saveShareLink(ware.getSid(),sc,longlink,token);
        activity.shareWare(wareBean);
        activity.showShare();
    }

    @Override
    public void onFailure(int statusCode, Exception e) {
        CollectActivity.hideLoading(activity);
        AppUtils.showToast("获取图文信息失败");
    }

}
