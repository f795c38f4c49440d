/*
 * Reuses the shared list layout to show a title and the order type read from the "type" extra.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.view.View;
import android.widget.TextView;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的订单: shows the order type it is opened with (extra type; 1 after a commit).
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.lists_title) TextView title;
    @BindView(R.id.lists_info) TextView info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lists;
    }

    @Override
    public void initViews() {
        title.setText("我的订单");
        // Without the extra the type reads 0, so the line shows 订单类型:0.
        info.setText("订单类型:" + getIntent().getIntExtra("type", 0));
        info.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.lists_back)
    void back() {
        finish();
    }
}
