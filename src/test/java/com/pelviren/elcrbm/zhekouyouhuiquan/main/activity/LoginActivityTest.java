/*
 * Tests LoginActivity and its subclass RegisterActivity against the ApiServer. submit fills the
 * phone and code, clicks login and waits for the screen to finish. The result intent then carries
 * a "state" flag and, on success, the user as fastjson "bean" JSON, which is also saved through
 * UserRepository. The code button is enabled only for an eleven-digit phone, and its countdown
 * runs on an RxJava TestScheduler put in place of the computation scheduler.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.user.UserBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.ServerTest;
import shared.modules.core.store.UserRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /** Enters the phone and code, taps the login button and waits until the screen finishes. */
    static <A extends LoginActivity> A submit(A activity, String phone, String code) throws InterruptedException {
        activity.phone.setText(phone);
        activity.code.setText(code);
        activity.loginBtn.performClick();
        await(activity::isFinishing);
        return activity;
    }

    @Test
    public void aValidPhoneAndCodeStoreTheUserAndReturnIt() throws Exception {
        // An accepted code gives RESULT_OK, state true and a user whose pid is "u" followed by the
        // phone, here u13700000001.
        LoginActivity activity = submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13700000001", "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("state", false));
        UserBean bean = JSON.parseObject(result.getStringExtra("bean"), UserBean.class);
        assertEquals("u13700000001", bean.getPid());
        UserBean stored = new UserRepository().getUser();
        assertEquals("13700000001", stored.getPhone());
        assertEquals(bean.getUtoken(), stored.getUtoken());
        assertFalse(stored.getUtoken().isEmpty());
    }

    @Test
    public void aRefusedCodeStoresNoUserAndReturnsStateFalse() throws Exception {
        // The code "12" is refused: state is false and getUser returns null, so nothing was
        // stored.
        LoginActivity activity = submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13811112222", "12");
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("state", true));
        assertNull(new UserRepository().getUser());
    }

    @Test
    public void registerCompletesThroughTheLoginRequestAndStoresTheUser() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // RegisterActivity keeps the login button shown and completes through the same login
        // request that submit drives.
        assertTrue(activity.loginBtn.isShown());
        submit(activity, "13700000005", "1234");
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("state", false));
        assertEquals("u13700000005", new UserRepository().getUser().getPid());
    }

    @Test
    public void theCodeButtonWaitsForAnElevenDigitPhone() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits leave the code button disabled; appending the eleventh enables it.
        activity.phone.setText("1370000000");
        assertFalse(activity.codeBtn.isEnabled());
        activity.phone.append("2");
        assertTrue(activity.codeBtn.isEnabled());
    }

    @Test
    public void theCodeCountdownTicksEverySecondThenGivesTheButtonBack() {
        TestScheduler clock = new TestScheduler();
        // The handler must be set before the activity is built so that the countdown is scheduled
        // on clock; RxJavaPlugins.reset in finally gives later tests the real schedulers back.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            activity.phone.setText("13700000003");
            activity.codeBtn.performClick();
            // Advancing by 0 runs the tick due at time zero, which shows 60 seconds left.
            tick(clock, 0);
            assertEquals("60秒后重试", activity.codeBtn.getText().toString());
            // During the countdown a new eleven-digit phone does not enable the button.
            activity.phone.setText("13700000004");
            assertFalse(activity.codeBtn.isEnabled());
            // After 58 seconds the text shows 60 - 58 = 2; one second later, at 59, the button
            // gets its label and enabled state back instead of showing 1.
            tick(clock, 58);
            assertEquals("2秒后重试", activity.codeBtn.getText().toString());
            tick(clock, 1);
            assertEquals("获取验证码", activity.codeBtn.getText().toString());
            assertTrue(activity.codeBtn.isEnabled());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    static void tick(TestScheduler clock, int seconds) {
        // advanceTimeBy runs the ticks that are due on the test scheduler; idling the main looper
        // then runs any work they hand to the main thread.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
