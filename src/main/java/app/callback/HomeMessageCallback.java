/*
 * Delivers stored message query results to HomeActivity. A single result becomes the latest
 * message. A list replaces the activity's messages, sets the count, refreshes the badge and pushes
 * the count to whichever of the two fragments exists.
 */
package app.callback;

import com.pelviren.elcrbm.core.bean.MessageBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.HomeActivity;

import app.store.QueryCallback;

import java.util.List;

public class HomeMessageCallback extends QueryCallback {


    public final HomeActivity activity;

    public HomeMessageCallback(HomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResult(Object message) {
        activity.latestMessage = (MessageBean) message;
    }

    @Override
    public void onEmpty() {
    }


    @Override
    public void onResults(List results) {
        activity.messages = results;
        // A null list leaves the previous count and badge unchanged, even though messages has
        // already been set to null.
        if (activity.messages != null) {
            activity.messageCount = activity.messages.size();
            activity.updateMessageBadge();
            if (activity.fanliFragment != null) {
                activity.fanliFragment.setMessageCount(activity.messageCount);
            }
            if (activity.noFanliFragment != null) {
                activity.noFanliFragment.setMessageCount(activity.messageCount);
            }
        }
    }
}
