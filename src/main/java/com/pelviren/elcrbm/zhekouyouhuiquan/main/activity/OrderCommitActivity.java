/*
 * Lets the user type an order number and commit it. The commit button sends the user token and the
 * trimmed number through EventReporter.commitOrder, and OrderCommitCallback, holding this
 * activity, handles the reply.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import app.callback.OrderCommitCallback;
import app.util.AppUtils;
import butterknife.BindView;
import butterknife.OnClick;
import common.platform.android.support.tools.EventReporter;

/**
 * 提交订单: commits the order number typed in; OrderCommitCallback opens the order list.
 */
public class OrderCommitActivity extends BaseActivity {

    @BindView(R.id.lists_title) TextView title;
    @BindView(R.id.order_no) EditText orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    public void initViews() {
        title.setText("提交订单");
    }

    @OnClick(R.id.order_commit)
    void commit() {
        // Leading and trailing spaces are trimmed, and an empty field is still sent as an empty
        // string.
        EventReporter.commitOrder(AppUtils.getUserToken(), orderNo.getText().toString().trim(), new OrderCommitCallback(this));
    }

    @OnClick(R.id.lists_back)
    void back() {
        finish();
    }
}
