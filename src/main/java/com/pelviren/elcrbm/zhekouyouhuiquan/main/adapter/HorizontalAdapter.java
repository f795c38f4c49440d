/*
 * Binds each ware of the hot list through GuessLikeAdapter.bindWare. Its cards show title and
 * price and answer clicks through ware_item, just as the guess-like rows do.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.elcrbm.core.bean.WareBean;

import java.util.List;

/**
 * 热门榜单：the hot list, one card a ware.
 */
public class HorizontalAdapter extends BaseQuickAdapter<WareBean, BaseViewHolder> {

    public HorizontalAdapter(int layoutResId, List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WareBean item) {
        GuessLikeAdapter.bindWare(helper, item);
    }
}
