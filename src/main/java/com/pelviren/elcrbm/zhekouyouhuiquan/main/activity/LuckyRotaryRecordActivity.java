/*
 * Lists the prize records stored for the phone number passed in the "phone" extra. initViews
 * builds an adapter over the records list and attaches it, then asks CopPrizeRepository to query
 * by that phone, with a LuckyRotaryRecordCallback holding this activity to receive the results.
 * The list and adapter therefore exist before the query starts. onDestroy detaches every change
 * listener from the repository's prizeResults before the activity goes.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import app.callback.LuckyRotaryRecordCallback;
import app.store.CopPrizeRepository;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖记录: the prizes stored for the "phone" extra.
 */
public class LuckyRotaryRecordActivity extends BaseActivity {

    @BindView(R.id.record_list)
    public RecyclerView list;
    /**
     * The adapter is built over this same list instance, so changes to it appear once the adapter
     * is notified.
     */
    public List<CopPrize> records = new ArrayList<>();
    public BaseQuickAdapter<CopPrize, BaseViewHolder> adapter;
    public CopPrizeRepository prizes = new CopPrizeRepository();

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_rotary_record;
    }

    @Override
    public void initViews() {
        adapter = new BaseQuickAdapter<CopPrize, BaseViewHolder>(R.layout.item_rotary_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, CopPrize item) {
                helper.setText(R.id.record_name, item.getSname());
                helper.setText(R.id.record_time, item.getDtime());
            }
        };
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Started last, after the adapter is attached; a missing extra passes null as the phone.
        prizes.queryPrizesByPhone(getIntent().getStringExtra("phone"), new LuckyRotaryRecordCallback(this));
    }

    @OnClick(R.id.record_back)
    public void onClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // the records stop listening to the store
        if (prizes.prizeResults != null) prizes.prizeResults.removeAllChangeListeners();
        // Listeners are removed before super.onDestroy, so no result reaches the activity while it
        // is torn down.
        super.onDestroy();
    }
}
