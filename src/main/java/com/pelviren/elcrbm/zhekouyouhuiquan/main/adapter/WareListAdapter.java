/*
 * Binds the name and price of each ware. The share flag, fixed at construction, decides whether
 * ware_share is visible and which view is registered as the clickable child.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * The wares of the selection and favourite lists; with share, each row has a share button.
 */
public class WareListAdapter extends BaseQuickAdapter<WareBean, BaseViewHolder> {

    public final boolean share;

    public WareListAdapter(boolean share) {
        // Starts with no data; rows appear once data is given to the adapter.
        super(R.layout.item_lists_ware, null);
        this.share = share;
    }

    @Override
    protected void convert(BaseViewHolder helper, WareBean item) {
        helper.setText(R.id.ware_name, item.getSname()).setText(R.id.ware_price, "￥" + item.getSprice());
        helper.getView(R.id.ware_share).setVisibility(share ? View.VISIBLE : View.GONE);
        // Only one child is registered: with share a row answers through ware_share alone, without
        // it through ware_item.
        helper.addOnClickListener(share ? R.id.ware_share : R.id.ware_item);
    }
}
