/*
 * Starts the selection, favourite, message and order screens with hand-made intents and checks
 * them against the ApiServer and the Realm that CoreApplication.getRealm shares with the app. Data
 * written with executeTransactionAsync before a screen opens is asserted as soon as that screen is
 * set up. tap lays a list out at a fixed size before clicking, because an unmeasured RecyclerView
 * has no row views. The selection test repoints the coupon.api property to reach the error and
 * cancel paths, then points it back at the class's server.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import static app.store.StoreTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.net.ServerSocket;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.MessageBean;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.core.bean.user.UserBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import androidx.recyclerview.widget.RecyclerView;
import app.callback.JingxuanCallback;
import app.coupon.core.store.WareRepository;
import io.realm.Realm;
import app.store.SaveMessageBean;
import app.store.SaveWareBean;
import common.platform.android.support.tools.EventReporter;
import server.ServerTest;
import shared.modules.core.store.UserRepository;

/** The selection, favourite, message and order screens, started as the host starts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ServerTest {

    /**
     * The same Realm the screens read, so wares and messages saved here are what they list.
     */
    final Realm realm = CoreApplication.getRealm();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view id of the list's row at position. */
    static void tap(RecyclerView list, int position, int id) {
        // Without measure and layout the list has no child views; getChildAt counts laid-out
        // children, headers included, not positions in the data.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).findViewById(id).performClick();
    }

    @Test
    public void selectionListFillsAndOpensDetailOrShowsEmptyErrorAndCancel() throws Exception {
        // With sltype 1505 the server sends five wares; until that answer the empty view reads
        // "加载中...".
        JingxuanActivity jx = open(JingxuanActivity.class, new Intent().putExtra("title", "精选推荐").putExtra("sltype", 1505));
        assertEquals("加载中...", jx.emptyText.getText().toString());
        await(() -> jx.wareList != null);
        assertEquals(5, jx.adapter.getData().size());
        assertEquals(View.GONE, jx.loadingView.getVisibility());
        // The row at child 1 opens DetailActivity with that ware's JSON, here sid 1002, in the
        // "data" extra.
        tap(jx.recycler, 1, R.id.ware_item);
        Intent detail = shadowOf(jx).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("\"sid\":\"1002\""));

        // sltype 1 gets no wares, so the empty text turns to "暂无数据" and the adapter stays empty.
        JingxuanActivity none = open(JingxuanActivity.class, new Intent().putExtra("sltype", 1));
        await(() -> "暂无数据".equals(none.emptyText.getText().toString()));
        assertEquals(0, none.adapter.getData().size());

        // an error empties the list; leaving the screen before a server that never answers cancels the load
        try (ServerSocket silent = new ServerSocket(0)) {
            // The load to port 1 ends in an error. Calling EventReporter.loadSelection directly
            // with a JingxuanCallback on jx sends that error to the already filled screen, which
            // must then empty its list.
            System.setProperty("coupon.api", "http://127.0.0.1:1");
            EventReporter.loadSelection(1505, new JingxuanCallback(jx));
            await(() -> jx.adapter.getData().isEmpty());
            assertEquals("暂无数据", jx.emptyText.getText().toString());
            // The silent socket takes connections into its backlog but never reads or answers
            // them, so the load started by left stays pending until the screen is destroyed, and
            // the empty text must then turn to "加载已取消".
            System.setProperty("coupon.api", "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<JingxuanActivity> left = Robolectric.buildActivity(JingxuanActivity.class, new Intent().putExtra("sltype", 1505)).setup();
            assertEquals(View.VISIBLE, left.get().loadingView.getVisibility());
            left.destroy();
            await(() -> "加载已取消".equals(left.get().emptyText.getText().toString()));
        } finally {
            // Restores the address of the class's server whatever happened, since later tests read
            // coupon.api too; try-with-resources closes the silent socket.
            System.setProperty("coupon.api", "http://127.0.0.1:" + server.port());
        }
    }

    @Test
    public void sharedFavouriteGetsItsLinksStored() throws Exception {
        WareBean ware = new WareBean();
        ware.setSid("1003");
        ware.setSname("收藏的商品");
        // Saved as a favourite without links, so sharing it must fetch crslink and crtoken first.
        ware.setCollected(true);
        realm.executeTransactionAsync(new SaveWareBean(ware));
        CollectActivity collect = open(CollectActivity.class, new Intent());
        assertEquals(1, collect.adapter.getData().size());
        tap(collect.recycler, 0, R.id.ware_share);
        // loadingView shows while the links are fetched and must hide once shareBean is set.
        assertEquals(View.VISIBLE, collect.loadingView.getVisibility());
        await(() -> collect.shareBean != null);
        WareBean stored = WareRepository.find("1003", realm);
        assertTrue(stored.getCrslink().startsWith("https://s.coupon-hub.example/"));
        assertNotNull(stored.getCrtoken());
        assertEquals(View.GONE, collect.loadingView.getVisibility());
        Intent chooser = shadowOf(collect).getNextStartedActivity();
        // The share goes through a chooser whose wrapped EXTRA_INTENT carries the text: name,
        // token and link on three lines.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("收藏的商品\n" + stored.getCrtoken() + "\n" + stored.getCrslink(), text);
    }

    @Test
    public void messagesCountUnreadAndMarkRead() {
        // StoreTest.message takes a sid, a date string and a state, where state 0 counts as
        // unread: m1 and m3 are unread, m2 is read.
        realm.executeTransactionAsync(new SaveMessageBean(message("m1", "2024-06-01", 0)));
        realm.executeTransactionAsync(new SaveMessageBean(message("m2", "2024-06-02", 1)));
        realm.executeTransactionAsync(new SaveMessageBean(message("m3", "2024-06-03", 0)));
        MessageActivity screen = open(MessageActivity.class, new Intent());
        assertEquals(3, screen.messages.size());
        // The newest message comes first, so m3 is row 0, and two unread messages give "未读消息:2".
        assertEquals("m3", screen.messages.get(0).getSid());
        assertEquals(2, screen.unreadCount);
        assertEquals("未读消息:2", screen.info.getText().toString());

        // Tapping row 0 marks m3 read, so the unread count drops from 2 to 1 and its state becomes
        // 1.
        tap(screen.recycler, 0, R.id.msg_item);
        assertEquals(1, screen.unreadCount);
        assertEquals(1, screen.messages.get(0).getState());
        // readAll also marks every message read in the Realm, so no row with state 0 is left.
        screen.readAll.performClick();
        assertEquals("未读消息:0", screen.info.getText().toString());
        assertEquals(0, realm.where(MessageBean.class).equalTo("state", 0).findAll().size());
    }

    @Test
    public void orderCommitsOnceThenIsRefused() throws Exception {
        UserBean user = new UserBean();
        user.setUtoken("t1");
        // The order screens need a stored user; only its utoken "t1" is set.
        new UserRepository().saveUser(user);
        OrderCommitActivity first = open(OrderCommitActivity.class, new Intent());
        first.orderNo.setText("20240616003");
        first.findViewById(R.id.order_commit).performClick();
        // A committed order finishes the screen and starts OrderListActivity with type 1, which
        // the list's info text then shows.
        await(first::isFinishing);
        Intent list = shadowOf(first).getNextStartedActivity();
        assertEquals(1, list.getIntExtra("type", 0));
        OrderListActivity orders = open(OrderListActivity.class, list);
        assertEquals("订单类型:1", orders.info.getText().toString());

        // The same order number a second time is refused: the toast starts with "未找到" and the
        // screen stays open.
        OrderCommitActivity again = open(OrderCommitActivity.class, new Intent());
        again.orderNo.setText("20240616003");
        again.findViewById(R.id.order_commit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("未找到"));
        assertTrue(!again.isFinishing());
    }
}
