/*
 * Tests the lucky wheel screen and the records and customer-service screens it opens. Helpers
 * reach the ApiServer through EventReporter: login signs in the phone 1390000000 followed by n,
 * loggedIn stores that user so LuckyRotaryActivity finds it, and draw spends a chance without the
 * screen. wheel opens the screen and waits for the server's count of chances; spin presses the
 * button, waits for the count to drop and idles 20 seconds of main looper time so the wheel lands.
 * Each test logs in its own n, and the server runs for the whole class.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import static app.store.StoreTest.prize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.user.UserBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import common.platform.android.support.tools.EventReporter;

import java.time.Duration;
import java.util.List;

import app.http.HttpCallback;
import app.store.SaveCopPrize;
import app.view.dialog.CouponDialog;
import server.ServerTest;
import shared.modules.core.store.UserRepository;
import shared.modules.core.widget.dialog.LoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LuckyRotaryActivityTest extends ServerTest {


    /** Runs the debounced buttons' re-enable, which the next test's clicks need. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the server's answer to an EventReporter call. */
    static class Answer extends HttpCallback {
        String body;

        @Override
        public void onSuccess(String response) {
            body = response;
        }

        String await() throws InterruptedException {
            // The outer await is named with its class because the unqualified name would find this
            // no-argument await first and not compile.
            LuckyRotaryActivityTest.await(() -> body != null);
            return body;
        }
    }

    static String login(int n) throws InterruptedException {
        Answer answer = new Answer();
        // "1390000000" has ten digits, so n from 0 to 9 makes an eleven-digit phone, e.g.
        // 13900000003 for n = 3.
        EventReporter.login("1390000000" + n, "1234", answer);
        return answer.await();
    }

    static void draw(UserBean user) throws InterruptedException {
        Answer answer = new Answer();
        // Each call spends one chance: the two calls made before wheel(1) take the day's 3 chances
        // down to 1.
        EventReporter.request(1, user.getPid(), user.getUtoken(), answer);
        answer.await();
    }

    static UserBean loggedIn(int n) throws InterruptedException {
        // The login answer is the UserBean JSON itself, saved so that screens opened later start
        // logged in.
        UserBean user = JSON.parseObject(login(n), UserBean.class);
        new UserRepository().saveUser(user);
        return user;
    }

    static LuckyRotaryActivity wheel(int times) throws InterruptedException {
        LuckyRotaryActivity activity = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        // The count of chances comes from the server after setup, so the test waits for the
        // expected value.
        await(() -> activity.remainingTimes == times);
        return activity;
    }

    /** Presses spin and lets the wheel land. */
    static void spin(LuckyRotaryActivity activity, int timesLeft) throws InterruptedException {
        activity.mBtn.performClick();
        await(() -> activity.remainingTimes == timesLeft);
        // idleFor advances the main looper's clock by 20 seconds, which runs the spin's delayed
        // steps so the prize dialog or the next screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }

    @Test
    public void loggedOutTheLoginDialogStartsLoginAndItsResultLoadsTheWheel() throws Exception {
        // With no stored user, the screen opens with a LoginDialog at once.
        LuckyRotaryActivity activity = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        dialog.findViewById(R.id.d_rot_login_btn).performClick();
        assertFalse(dialog.isShowing());
        // The dialog's button closes it and starts LoginActivity for result with request code
        // 3006.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3006, login.requestCode);

        String bean = login(1);
        // A RESULT_OK carrying state true and the bean of a real login makes the screen load the
        // wheel: 3 chances, every slot named, slot 1 "2元现金红包".
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("state", true).putExtra("bean", bean));
        await(() -> activity.remainingTimes == 3);
        assertEquals("您今日剩余 3次 抽奖机会", activity.msgView.getText().toString());
        for (String name : activity.mRotaryView.names) assertTrue(name.length() > 0);
        assertEquals("2元现金红包", activity.mRotaryView.names[1]);
    }

    @Test
    public void aSpinLandsOnTheCouponWonWhichTheRecordsList() throws Exception {
        loggedIn(2);
        LuckyRotaryActivity activity = wheel(3);
        spin(activity, 2);
        assertEquals("您今日剩余 2次 抽奖机会", activity.msgView.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CouponDialog && dialog.isShowing());
        String name = ((TextView) dialog.findViewById(R.id.rot_cp_name)).getText().toString();
        // The dialog's name must be the slot the wheel stopped on, names[current].
        assertEquals(name, activity.mRotaryView.names[activity.mRotaryView.current]);
        dialog.findViewById(R.id.rot_cp_btn).performClick();
        assertFalse(dialog.isShowing());
        // The coupon link is started through the application, so it is read from the application's
        // shadow, not the activity's.
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString().contains("coupon?cp="));

        activity.mRecord.performClick();
        // The records screen is built from the intent the record button started and must list the
        // one prize just won.
        ActivityController<LuckyRotaryRecordActivity> opened = Robolectric.buildActivity(LuckyRotaryRecordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        LuckyRotaryRecordActivity records = opened.get();
        await(() -> records.adapter.getData().size() == 1);
        assertEquals(name, records.adapter.getData().get(0).getSname());
        // a closed record screen hears of no later prize
        List<CopPrize> shown = records.records;
        opened.pause().stop().destroy();
        CoreApplication.getRealm().executeTransactionAsync(new SaveCopPrize(prize("later", activity.user.getPhone(), null, null)));
        // assertSame compares the list object, so a reload by the destroyed screen after the new
        // prize is saved would replace it and fail.
        assertSame(shown, records.records);
    }

    @Test
    public void fewerPrizesThanSlotsLeaveTheSlotsAsTheyWere() throws Exception {
        // data() is the JSON the server answers from, so cutting it to one bag and four coupons
        // changes the rules this test's wheel gets; finally puts both arrays back because the
        // server outlives the test.
        JSONObject rules = data().getJSONObject("rotary");
        JSONArray bags = rules.getJSONArray("bags"), coupons = rules.getJSONArray("coupons");
        rules.put("bags", new JSONArray(bags.subList(0, 1)));
        rules.put("coupons", new JSONArray(coupons.subList(0, 4)));
        try {
            loggedIn(4);
            LuckyRotaryActivity activity = wheel(3);
            assertEquals("您今日剩余 3次 抽奖机会", activity.msgView.getText().toString());
            // With fewer prizes than slots the wheel keeps its slots as they were, so
            // prizeNames[0] stays null while the count still loads as 3.
            assertNull(activity.prizeNames[0]);
        } finally {
            rules.put("bags", bags);
            rules.put("coupons", coupons);
        }
    }

    @Test
    public void theThirdDrawWinsCashForCustomerServiceWhichCopiesTheWechatId() throws Exception {
        UserBean user = loggedIn(3);
        // The two draws on the server leave 1 chance, so the spin below is the third draw.
        draw(user);
        draw(user);
        LuckyRotaryActivity activity = wheel(1);
        spin(activity, 0);
        // The third spin starts LuckyRotaryKefuActivity, and a press with no chances left gives
        // only the "今日机会已用完" toast.
        Intent kefu = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckyRotaryKefuActivity.class.getName(), kefu.getComponent().getClassName());
        activity.mBtn.performClick();
        assertEquals("今日机会已用完", ShadowToast.getTextOfLatestToast());

        LuckyRotaryKefuActivity service = Robolectric.buildActivity(LuckyRotaryKefuActivity.class, kefu).setup().get();
        // The service screen shows the user's zwechat from the login bean; copyBtn puts that value
        // on the clipboard and toasts "客服微信号已复制".
        assertEquals("添加客服微信:" + user.getZwechat() + "\n领取现金红包", service.msg.getText().toString());
        service.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.getZwechat(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("客服微信号已复制", ShadowToast.getTextOfLatestToast());
    }
}
