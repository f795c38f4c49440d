/*
 * Binds each image URL of the detail list to item_detail_image with corner radius 0, through
 * EventReporter.loadRoundImage, which draws a grey placeholder rather than fetching the URL.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import java.util.List;

import common.platform.android.support.tools.EventReporter;

/**
 * 详情图: one image a row.
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        EventReporter.loadRoundImage(helper.itemView.getContext(), 0, item, helper.getView(R.id.item_detail_image));
    }
}
