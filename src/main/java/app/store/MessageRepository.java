/*
 * Keeps MessageBean records in Realm, with state 0 for unread and 1 for read. loadLatest runs a
 * live async query whose listener reports the newest message and the unread list each time the
 * results change. close removes that listener and cancels the async tasks but leaves the Realm
 * open. The static mark methods change managed objects on a caller-supplied Realm, so they belong
 * inside its write transaction.
 */
package app.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.MessageBean;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息记录的存储
 */

public class MessageRepository implements Serializable {

    public RealmResults<MessageBean> messageResults;
    public Realm realm;
    public RealmAsyncTask firstDisposable;
    public RealmAsyncTask secondDisposable;

    public MessageRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     * Marks only the first message with this sid; a missing sid does nothing.
     */
    public static void markMessageRead(String sid, Realm realm) {
        RealmQuery<MessageBean> query = realm.where(MessageBean.class);
        query.equalTo("sid", sid);
        MessageBean message = query.findFirst();
        if (message != null) {
            message.setState(1);
            realm.copyToRealmOrUpdate(message);
        }
    }

    /**
     * Selects every state-0 message and sets each one to 1; with no unread messages nothing is
     * written.
     */
    public static void markAllMessagesRead(Realm realm) {
        RealmQuery<MessageBean> query = realm.where(MessageBean.class);
        query.equalTo("state", 0);
        List<MessageBean> messages = query.findAll();
        if (messages != null && messages.size() > 0) {
            for (MessageBean message : messages) {
                message.setState(1);
            }
            realm.copyToRealmOrUpdate(messages);
        }
    }

    public void close() {
        // Exceptions are printed and swallowed, so none reach the caller of close.
        try {
            if (firstDisposable != null) {
                firstDisposable.cancel();
                firstDisposable = null;
            }
            if (secondDisposable != null) {
                secondDisposable.cancel();
            }
            // messageResults keeps the query so its listener can be removed here. A second
            // loadLatest removes the earlier listener before it replaces it.
            if (messageResults != null) {
                // 移除结果集上的监听
                // This branch only logs; the removal still runs after it.
                if (messageResults.baseRealm.isClosed()) {
                    RealmLog.warn("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                            messageResults.baseRealm.configuration.canonicalPath);
                }
                messageResults.removeAllChangeListeners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLatest(final QueryCallback<MessageBean> callback) {
        RealmQuery<MessageBean> query = realm.where(MessageBean.class);
        // Newest first, so results.get(0) below is the latest message.
        query.sort("date", Sort.DESCENDING);
        if (messageResults != null) messageResults.removeAllChangeListeners();
        // findAllAsync returns at once; the listener fires when the query finishes and again on
        // every later change.
        messageResults = query.findAllAsync();
        messageResults.addChangeListener(results -> {

            MessageBean latest = null;
            List<MessageBean> unreadList = null;


            // With no messages the callback gets onResults with an empty list; onEmpty and
            // onResult are not called.
            if (results == null || results.size() <= 0) {
                if (callback == null) {
                    return;
                }
                unreadList = new ArrayList<>();
                callback.onResults(unreadList);
                return;
            }

            latest = results.get(0);
            if (latest != null && callback != null) {
                callback.onResult(latest);
            }

            // Unread messages are filtered from the same results. With dates 3, 2 and 1 and states
            // 1, 0 and 0, onResult gets the date-3 message and onResults gets the two state-0
            // messages.
            RealmQuery<MessageBean> query1 = results.where();
            query1.equalTo("state", 0);
            unreadList = query1.findAll();

            if (callback != null) {
                callback.onResults(unreadList);
            }
        });
    }


    /**
     * results must be non-null, since sort is called on it directly.
     */
    public void loadLatestFromResults(final QueryCallback callback, RealmResults<MessageBean> results) {
        // Empty input, or an empty list from realm.copyFromRealm, both end in onEmpty. onResults only ever
        // receives a non-empty list.
        RealmResults<MessageBean> list = results.sort("date", Sort.DESCENDING);
        if (list.size() <= 0) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        // copyFromRealm returns unmanaged copies, so the list handed on no longer updates with the
        // Realm.
        List<MessageBean> newList = realm.copyFromRealm(list);
        if (newList.size() <= 0) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        if (callback != null) {
            callback.onResults(newList);
        }
    }
}
