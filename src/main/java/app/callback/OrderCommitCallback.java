/*
 * Handles the reply to an order submission. Success shows a toast, opens OrderListActivity with
 * type 1 and finishes the commit screen. Failure only shows a toast saying the order was not found
 * or was already submitted.
 */
package app.callback;

import android.content.Intent;

import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.OrderCommitActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.OrderListActivity;

import app.http.HttpCallback;
import app.util.AppUtils;

public class OrderCommitCallback extends HttpCallback {

    public final OrderCommitActivity activity;

    public OrderCommitCallback(OrderCommitActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.showToast("提交成功");
        Intent listOrderIntent = new Intent(activity.getApplicationContext(), OrderListActivity.class);
        listOrderIntent.putExtra("type",1);
        activity.startActivity(listOrderIntent);
        // Finishing after startActivity removes the commit screen, so going back does not return
        // to the submitted form.
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        AppUtils.showToast("未找到此订单或订单已提交");
    }

}
