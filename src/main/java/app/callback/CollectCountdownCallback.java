/*
 * Countdown listener for CollectActivity that ignores every tick and, when the countdown ends,
 * hides the activity's loading indicator through the static CollectActivity.hideLoading helper.
 */
package app.callback;

import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.CollectActivity;

import app.util.CountdownCallback;

public class CollectCountdownCallback extends CountdownCallback {

    public final CollectActivity activity;

    public CollectCountdownCallback(CollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCountdownTick(Object tick) {
    }

    @Override
    public void onCountdownFinish() {
        CollectActivity.hideLoading(activity);
    }

}
