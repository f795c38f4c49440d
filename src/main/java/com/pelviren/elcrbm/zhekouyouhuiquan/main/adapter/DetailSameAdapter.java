/*
 * Binds each similar item to a row. A row shows a rounded placeholder picture of radius 5, the
 * title and the price after the coupon. It registers item_same_layout as a clickable child, so
 * taps reach the owner's item child click listener.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.elcrbm.core.bean.wxy.SearchBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import java.util.List;

import common.platform.android.support.tools.EventReporter;

/**
 * 相似商品: picture, title and price after the coupon; a tap on the item reaches the item child click listener.
 */
public class DetailSameAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    public DetailSameAdapter(int layoutResId, List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        EventReporter.loadRoundImage(helper.itemView.getContext(), 5, item.getSicon(), helper.getView(R.id.item_same_image));
        // The price is sprice minus coupon, rounded to cents; for example 39.9 and 10 give 29.9,
        // shown as 券后价￥29.90.
        helper.setText(R.id.item_same_title, item.getSname())
                .setText(R.id.item_same_price, "券后价￥" + EventReporter.formatPrice(EventReporter.calcCouponPrice(item.getSprice(), item.getCoupon())))
                .addOnClickListener(R.id.item_same_layout);
    }
}
