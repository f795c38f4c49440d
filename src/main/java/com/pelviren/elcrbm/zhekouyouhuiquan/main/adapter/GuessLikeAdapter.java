/*
 * Turns each GuessLikeBean into a WareBean with GuessLikeBean.parse and binds it through bindWare,
 * which HorizontalAdapter shares.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.elcrbm.core.bean.GuessLikeBean;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import java.util.List;

/**
 * 猜你喜欢：each item shown as the ware it parses to; the whole row is the clickable child.
 */
public class GuessLikeAdapter extends BaseQuickAdapter<GuessLikeBean, BaseViewHolder> {

    public GuessLikeAdapter(int layoutResId, List<GuessLikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessLikeBean item) {
        bindWare(helper, GuessLikeBean.parse(item));
    }

    /**
     * When ware is null the texts are left untouched, but ware_item is still registered, so the
     * row stays clickable.
     */
    static void bindWare(BaseViewHolder helper, WareBean ware) {
        if (ware != null) helper.setText(R.id.item_title, ware.getSname()).setText(R.id.item_price, "￥" + ware.getSprice());
        helper.addOnClickListener(R.id.ware_item);
    }
}
