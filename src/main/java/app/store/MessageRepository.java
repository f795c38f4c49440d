package app.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.MessageBean;

import app.prize.proxy.d0;
import app.prize.proxy.e0;
import app.prize.proxy.p0;
import app.prize.proxy.q;
import app.prize.proxy.s0;
import app.prize.proxy.y;
import e.a.v1.t.b_2;

import io.realm.RealmQuery;
import io.realm.log.RealmLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息记录的存储
 */

public class MessageRepository implements Serializable {

    public p0<MessageBean> messageResults;
    public d0 realm;
    public e0 firstDisposable;
    public e0 secondDisposable;

    public MessageRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     * Only the first message matching sid is set to state 1.
     */
    public static void markMessageRead(String sid, d0 realm) {
        realm.b();
        RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
        query.a("sid", sid);
        MessageBean message = query.c();
        if (message != null) {
            message.setState(1);
            realm.b(message);
        }
    }

    /**
     * State 0 marks unread messages. All of them are set to 1, then written in one call; with none
     * found, nothing is written.
     */
    public static void markAllMessagesRead(d0 realm) {
        realm.b();
        RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
        query.a("state", 0);
        List<MessageBean> messages = query.a();
        if (messages != null && messages.size() > 0) {
            for (MessageBean message : messages) {
                message.setState(1);
            }
            realm.a(messages, new q[0]);
        }
    }

    /**
     * Unlike DetailBeanRepository.close, this method leaves realm open.
     */
    public void close() {
        try {
            if (firstDisposable != null) {
                ((b_2) firstDisposable).a();
                firstDisposable = null;
            }
            if (secondDisposable != null) {
                ((b_2) secondDisposable).a();
            }
            // messageResults keeps the query so its listener can be removed here. A second
            // loadLatest removes the earlier listener before it replaces it.
            if (messageResults != null) {
                // 移除结果集上的监听
                y results = messageResults;
                // This branch only logs; the removal on results.d still runs after it.
                if (results.a.d()) {
                    RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                            results.a.b.c);
                }
                results.d.h();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLatest(final QueryCallback<MessageBean> callback) {
        realm.b();
        RealmQuery<MessageBean> query = new RealmQuery<>(realm, MessageBean.class);
        query.a("date", s0.DESCENDING);
        if (messageResults != null) messageResults.d.h();
        messageResults = query.b();
        // An empty result calls onResults with an empty list, not onEmpty. Otherwise onResult gets
        // the newest message (index 0 under the descending date sort) before onResults gets the
        // unread subset.
        messageResults.a(results -> {

            MessageBean latest = null;
            List<MessageBean> unreadList = null;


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

            RealmQuery<MessageBean> query1 = results.b();
            query1.a("state", 0);
            unreadList = query1.a();

            if (callback != null) {
                callback.onResults(unreadList);
            }
        });
    }


    public void loadLatestFromResults(final QueryCallback callback, p0<MessageBean> results) {
        // Empty input, or an empty list from realm.a, both end in onEmpty. onResults only ever
        // receives a non-empty list.
        y<MessageBean> list = results.a("date", s0.DESCENDING);
        if (list.size() <= 0) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        List<MessageBean> newList = realm.a(list);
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
