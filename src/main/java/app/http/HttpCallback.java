/*
 * Sends form POSTs through one OkHttpClient shared by all instances; each of OkHttp's background
 * results is posted once through onMain, which decides between onCancel, success and fail.
 * Subclasses replace fail to report failures differently, as ConvertCallback and SearchCallback
 * do.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of the app's API calls; its hooks run on the main thread. A 2xx answer calls onSuccess and
 * onResponse with the body; any other status or an I/O error calls every failure hook (code -1 on I/O
 * error, the body as message); a cancelled call calls onCancel.
 */
public class HttpCallback implements Callback {

    public static final String API = "https://api.coupon-hub.example";
    static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Holds the latest call only; a second post replaces it, so cancel then affects just that one.
     */
    Call call;

    /** The API setting: the system property coupon.api, when set, stands in for the API base (runs and tests). */
    public static String api(String url) {
        String base = System.getProperty("coupon.api");
        // With coupon.api set, API + "/h5/earn" becomes that base + "/h5/earn"; URLs not starting
        // with API pass unchanged.
        return base != null && url.startsWith(API) ? base + url.substring(API.length()) : url;
    }

    public void post(String url, FormBody form) {
        call = CLIENT.newCall(new Request.Builder().url(api(url)).post(form).build());
        // enqueue runs the request on OkHttp's own threads and returns at once.
        call.enqueue(this);
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    @Override
    public final void onFailure(Call c, IOException e) {
        onMain(c, -1, null, e);
    }

    @Override
    public final void onResponse(Call c, Response response) {
        String body;
        try {
            // A failed body read is routed to onFailure, so it arrives as code -1 with the read
            // exception.
            body = response.body().string();
        } catch (IOException e) {
            onFailure(c, e);
            return;
        }
        // A non-2xx status keeps its body as the failure message, for example code 404 with that
        // body, and wraps both in an IOException.
        onMain(c, response.code(), body, response.isSuccessful() ? null : new IOException("HTTP " + response.code() + " " + body));
    }

    void onMain(Call c, int code, String body, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Cancellation is checked when the task runs on the main thread, so a call cancelled
            // after its answer arrived still gets onCancel and no other hook.
            if (c.isCanceled()) onCancel();
            else if (e == null) {
                onSuccess(body);
                onResponse(body);
            } else fail(c, code, body == null ? e.getMessage() : body, e);
        });
    }

    protected void fail(Call c, int code, String message, Exception e) {
        onFailure(code, message);
        onError(code, message);
        onFailure(e);
        onError(e);
        onError(c, e, 0);
    }

    public void onSuccess(String response) {
    }

    public void onResponse(String response) {
    }

    public void onFailure(int code, String message) {
    }

    public void onError(int code, String message) {
    }

    public void onFailure(Exception e) {
    }

    public void onError(Exception e) {
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onCancel() {
    }
}
