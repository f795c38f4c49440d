/*
 * Fills LuckyRotaryRecordActivity's record list from a stored CopPrize query; an empty result
 * changes nothing.
 */
package app.callback;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LuckyRotaryRecordActivity;

import app.store.QueryCallback;

import java.util.List;

public class LuckyRotaryRecordCallback extends QueryCallback<CopPrize> {

    public final LuckyRotaryRecordActivity activity;

    public LuckyRotaryRecordCallback(LuckyRotaryRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onResults(List<CopPrize> list) {
        // An empty list keeps the previous records and adapter data instead of clearing them.
        if (list.size() > 0) {
            activity.records = list;
            activity.adapter.setNewData(activity.records);
        }
    }

}
