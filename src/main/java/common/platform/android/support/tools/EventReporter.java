/*
 * Collects the static helpers the screens call: form POSTs to the API, analytics events, the
 * request token hash, price math and formatting, and window styling. Every request goes through
 * post, which joins HttpCallback.API with a path, adds the name and value pairs, and executes the
 * request asynchronously into the given callback. The price helpers work as a pair:
 * calcCouponPrice computes the value and formatPrice turns it into display text.
 */
package common.platform.android.support.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelviren.elcrbm.core.CoreApplication;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import app.http.HttpCallback;
import app.util.AppUtils;

/** Analytics, the API calls of the screens and small view helpers. */
public class EventReporter {

    /**
     * params alternate names and values. Even indexes are cast to String as names, and odd ones
     * are sent through toString, so ("sid", 7) sends sid=7. A null value is passed on as null.
     */
    static void post(String path, HttpCallback cb, Object... params) {
        PostFormBuilder builder = OkHttpUtils.post().url(HttpCallback.API + path);
        for (int i = 0; i < params.length; i += 2) {
            builder.addParams((String) params[i], params[i + 1] == null ? null : params[i + 1].toString());
        }
        builder.build().execute(cb);
    }

    /** type 0 loads the prize data of the user, 1 draws. */
    public static void request(int type, String uid, String utoken, HttpCallback cb) {
        // type 0 selects the prize path and any other value selects the draw path.
        post(type == 0 ? "/api/v1/rotary/prize" : "/api/v1/rotary/draw", cb, "uid", uid, "utoken", utoken);
    }

    public static void requestCode(String phone, HttpCallback cb) {
        post("/api/v1/users/code", cb, "phone", phone);
    }

    public static void login(String phone, String code, HttpCallback cb) {
        post("/api/v1/users/login", cb, "phone", phone, "code", code);
    }

    public static void loadSelection(int sltype, HttpCallback cb) {
        // Numbers and booleans are sent as their toString text, so sltype 2 goes as "2".
        post("/api/v1/shops/selection", cb, "sltype", sltype);
    }

    public static void commitOrder(String utoken, String orderNo, HttpCallback cb) {
        post("/api/v1/orders/commit", cb, "utoken", utoken, "orderNo", orderNo);
    }

    /** At most limit products, those whose titles share the most characters with the keyword first. */
    public static void searchProducts(String keyword, int pageNum, int pageSize, int limit, boolean hasCoupon, HttpCallback cb) {
        post("/api/v1/shops/search", cb, "keyword", keyword, "pageNum", pageNum, "pageSize", pageSize, "limit", limit, "hasCoupon", hasCoupon);
    }

    public static void convertLink(String sid, HttpCallback cb) {
        post("/api/v1/shops/convert", cb, "sid", sid);
    }

    public static void fetchDetail(String sid, int mtype, boolean withSeller, HttpCallback cb) {
        // withSeller is sent under the name seller, as the text true or false.
        post("/api/v1/shops/detail", cb, "sid", sid, "mtype", mtype, "seller", withSeller);
    }

    public static void loadTopBanners(HttpCallback cb) {
        // Sends a form with no fields.
        post("/api/v1/activitys/banners", cb);
    }

    /** sort: 0 as listed, 1 price, 2 sales, 3 coupon; order 0 ascending, else descending; cid -1 is any category. */
    public static void loadWareList(int section, int cid, int sort, int order, int pageNum, int pageSize, HttpCallback cb) {
        post("/api/v1/shops/wares", cb, "section", section, "cid", cid, "sort", sort, "order", order, "pageNum", pageNum, "pageSize", pageSize);
    }

    /** The request token: MD5 (hex) of the values joined in order; the server computes it again. */
    public static String buildToken(String... args) {
        StringBuilder joined = new StringBuilder();
        for (String arg : args) joined.append(arg == null ? "" : arg);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes("UTF-8"));
            // A BigInteger with signum 1 keeps the value positive, and %032x pads with leading
            // zeros, so every token has exactly 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Turns the checked exceptions of getInstance and getBytes into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static void reportEvent(int type, String value) {
        // The event id is built from type, so type 3 sends "event_3" with value attached; the
        // application instance is used as the context.
        MobclickAgent.onEvent(CoreApplication.instance, "event_" + type, value);
    }

    public static void reportClick(int type, String sid) {
        // Sends "click_" plus the type, with the sid as the value.
        MobclickAgent.onEvent(CoreApplication.instance, "click_" + type, sid);
    }

    public static void countClick(Context context, int type) {
        // Every type shares the single id count_click, with the type sent as its text.
        MobclickAgent.onEvent(context, "count_click", String.valueOf(type));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain text clip labelled "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void openWeChat(Context context) {
        AppUtils.openLink(context, "com.tencent.mm");
    }

    public static void loadImage(Context context, int res, int width, int height, ImageView view) {
        view.setImageResource(res);
    }

    /** No image library here: a round grey placeholder stands for the remote image. */
    public static void loadRoundImage(Context context, int radius, String url, ImageView view) {
        GradientDrawable placeholder = new GradientDrawable();
        // The radius is in pixels, and 0 gives square corners.
        placeholder.setCornerRadius(radius);
        placeholder.setColor(Color.LTGRAY);
        view.setImageDrawable(placeholder);
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static float calcCouponPrice(float price, float coupon) {
        // Rounds to cents: price 19.99 and coupon 5 give 1499 hundredths, so 14.99; a coupon
        // larger than the price gives a negative result, as 3 and 5 give -2.0.
        return Math.round((price - coupon) * 100) / 100f;
    }

    public static String formatPrice(float price) {
        // Locale.US keeps the dot as the decimal separator whatever the device locale, and there
        // are always two decimals, so 14.9 becomes "14.90".
        return String.format(Locale.US, "%.2f", price);
    }

    /** Content is drawn under a transparent status bar. */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The flags are ORed in, so those already set on the decor view stay.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** dark: dark status bar icons on a light page. */
    public static void applyStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and leaves the other flags as they were.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
