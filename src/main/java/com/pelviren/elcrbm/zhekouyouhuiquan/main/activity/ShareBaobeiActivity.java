/*
 * Parses the item passed as a JSON string in the "bean" extra into a WareBean, then fills in its
 * title and its price after the coupon.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import common.platform.android.support.tools.EventReporter;

/**
 * 分享宝贝: shows the title and the price after coupon of the item handed in as "bean".
 */
public class ShareBaobeiActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_baobei;
    }

    @Override
    public void initViews() {
        // fastjson returns null for a missing extra, and the early return below then leaves the
        // page blank.
        WareBean ware = JSON.parseObject(getIntent().getStringExtra("bean"), WareBean.class);
        // Example: sprice 19.9 and coupon 5 give 14.9, which is shown as 券后价￥14.90.
        if (ware == null) return;
        ((TextView) findViewById(R.id.share_baobei_title)).setText(ware.getSname());
        ((TextView) findViewById(R.id.share_baobei_price)).setText("券后价￥"
                + EventReporter.formatPrice(EventReporter.calcCouponPrice(ware.getSprice(), ware.getCoupon())));
    }
}
