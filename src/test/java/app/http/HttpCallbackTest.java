/*
 * Drives the app's HttpCallback through real OkHttpUtils requests and records which hooks fire, in
 * what order and on which thread. Each request builds a Recorder, dispatches the call, then runs
 * await, which keeps draining the main looper so callbacks posted there are delivered. The
 * recorded hook list is compared as text: a matching token gives the success pair, a spoiled token
 * gives a 403 failure chain, an unreachable host gives a -1 chain, and a cancelled call gives only
 * onCancel.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import common.platform.android.support.tools.EventReporter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import okhttp3.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerTest;

/** Each hook of the app's HttpCallback reached on its outcome, on the main thread, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest extends ServerTest {

    /** Records each hook reached, with the body or status, and whether it ran on the main thread. */
    static class Recorder extends HttpCallback {
        final List<String> hooks = new ArrayList<>();
        String body;

        void hook(String name) {
            // Appends " off main" whenever a hook runs on any thread but the main looper's, so a
            // list without that suffix shows every hook was delivered on the main thread.
            hooks.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }

        /**
         * Keeps the raw body so the test can parse it as a JSON array.
         */
        public void onSuccess(String r) { body = r; hook("onSuccess"); }
        public void onResponse(String r) { hook("onResponse"); }
        public void onFailure(int code, String m) { hook("onFailure " + code); }
        public void onError(int code, String m) { hook("onError " + code); }
        public void onFailure(Exception e) { hook("onFailure(e)"); }
        public void onError(Exception e) { hook("onError(e)"); }
        public void onError(Call call, Exception e, int id) { hook("onError(call)"); }
        public void onCancel() { hook("onCancel"); }
    }

    /**
     * Polls at most 1000 times, 10 ms apart (about ten seconds), and stops after the first idle
     * pass that leaves the list non-empty; idling the main looper runs the callbacks queued there.
     * Tests then compare the whole list, so all hooks of one outcome are expected to run within
     * that pass.
     */
    static void await(List<?> reached) throws InterruptedException {
        for (int i = 0; i < 1000 && reached.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The guess-you-like call as HomeFragment makes it. */
    static Recorder like(int pageNum, String token) throws InterruptedException {
        Recorder cb = new Recorder();
        // The params must agree with token(): it is built from the same "0", "dev1", "random" and
        // empty utoken values, so changing one here without the other turns the success case into
        // the 403 case.
        OkHttpUtils.post().url("https://api.coupon-hub.example/api/v2/helps/like2")
                .addParams("pageNum", "" + pageNum).addParams("pageSize", "5").addParams("ptype", "0")
                .addParams("para", "dev1").addParams("sort", "random").addParams("token", token)
                .addParams("utoken", "").addParams("utype", "0").build().execute(cb);
        await(cb.hooks);
        return cb;
    }

    static String token() {
        // Built from today's date formatted yyyy-MM-dd, so the token changes from day to day.
        return EventReporter.buildToken("0", "dev1", "random", "0", "", AppUtils.formatNow("yyyy-MM-dd"));
    }

    @Test
    public void successHooksWithTheRightTokenEveryFailureHookWithAWrongOne() throws Exception {
        Recorder ok = like(1, token());
        assertEquals("[onSuccess, onResponse]", ok.hooks.toString());
        assertEquals(5, JSON.parseArray(ok.body).size());
        // Appending a character spoils the token; the request then reaches every failure hook in
        // this order, with status 403.
        assertEquals("[onFailure 403, onError 403, onFailure(e), onError(e), onError(call)]",
                like(1, token() + "0").hooks.toString());
    }

    @Test
    public void ioErrorAndCancel() throws Exception {
        // Port 1 on loopback refuses connections, which gives the I/O failure path, reported with
        // code -1.
        System.setProperty("coupon.api", "http://127.0.0.1:1");
        try {
            Recorder down = new Recorder();
            EventReporter.loadTopBanners(down);
            await(down.hooks);
            assertEquals("[onFailure -1, onError -1, onFailure(e), onError(e), onError(call)]", down.hooks.toString());
        } finally {
            // Restored in finally so later requests reach the running server even if the assertion
            // above fails.
            System.setProperty("coupon.api", "http://127.0.0.1:" + server.port());
        }
        Recorder cancelled = new Recorder();
        EventReporter.loadTopBanners(cancelled);
        // Cancelled right after dispatch, before any looper idling, so onCancel is expected to be
        // the only hook.
        cancelled.cancel();
        await(cancelled.hooks);
        assertEquals("[onCancel]", cancelled.hooks.toString());
    }
}
