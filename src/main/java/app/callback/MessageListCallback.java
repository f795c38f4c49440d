/*
 * Loads stored messages into MessageActivity's list and counts those with state 0 as unread.
 */
package app.callback;

import com.pelviren.elcrbm.core.bean.MessageBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.MessageActivity;

import app.store.QueryCallback;

import java.util.List;

public class MessageListCallback extends QueryCallback<MessageBean> {

    public final MessageActivity activity;

    public MessageListCallback(MessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResults(List<MessageBean> messages) {
        activity.messages = messages;
        // The count is added to the activity's current unreadCount rather than assigned to it. A
        // null or empty list leaves the adapter untouched.
        if (activity.messages != null && activity.messages.size() > 0) {
            activity.adapter.setNewData(activity.messages);
            // count unread messages
            for (MessageBean msg : activity.messages) {
                if (msg.getState() == 0) {
                    activity.unreadCount ++;
                }
            }
        }
    }

}
