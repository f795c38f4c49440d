/*
 * Static helpers shared by the screens: toasts, opening links, apps and web pages, ids and random
 * numbers, date and money formatting, device values, and reads of the stored user through a
 * UserRepository that each method opens and releases itself.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.user.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import app.http.HttpCallback;
import shared.modules.core.store.UserRepository;

public class AppUtils {

    static final Random RANDOM = new Random();

    public static void showToast(String text) {
        // Uses the application context in CoreApplication.instance, so it works only after that
        // application's onCreate has run.
        Toast.makeText(CoreApplication.instance, text, Toast.LENGTH_SHORT).show();
    }

    /** A web link opens in its viewer; anything else is taken as an app's package name and starts that app. */
    public static void openLink(Context context, String link) {
        if (link.contains("://")) {
            openUrl(context, link);
            return;
        }
        // A package that is not installed gives a null intent, and then nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(link);
        if (intent != null) context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openUrl(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the viewer; a URL that no
            // app can handle gives a toast instead of a crash.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            showToast("无法打开链接");
        }
    }

    public static void openWebPage(Context context, Class<?> page, String title, String url, boolean newTask) {
        Intent intent = new Intent(context, page).putExtra("title", title).putExtra("url", url);
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String createId() {
        // A random UUID without its four dashes: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** From min to max, both included. */
    public static int randomInt(int min, int max) {
        // For min 3 and max 5, nextInt(3) gives 0 to 2, so the result is 3 to 5; max below min
        // throws IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no status_bar_height resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The device id that the guess-you-like list is shuffled for. */
    public static String getPara(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null: a missing id becomes an empty string.
        return id == null ? "" : id;
    }

    public static String getUserToken() {
        UserRepository repository = new UserRepository();
        UserBean user = repository.getUser();
        String token = user == null || user.getUtoken() == null ? "" : user.getUtoken();
        // The repository is released before returning; an absent user or token yields an empty
        // string.
        repository.release();
        return token;
    }

    /** The app's channel id; the server picks the quick-entry banners by it. */
    public static String getRid() {
        return "0";
    }

    public static String getEarnGuideUrl() {
        return HttpCallback.api(HttpCallback.API + "/h5/earn");
    }

    public static String getSaveGuideUrl() {
        return HttpCallback.api(HttpCallback.API + "/h5/save");
    }

    /** Rebates are earned by a logged-in user. */
    public static boolean isEarningOpen() {
        UserRepository repository = new UserRepository();
        boolean open = repository.getUser() != null;
        repository.release();
        return open;
    }

    /** fcode is in cents. */
    public static String formatFcode(int fcode) {
        // Locale.US keeps the dot as separator: 1234 becomes "12.34", 5 becomes "0.05".
        return String.format(Locale.US, "%.2f", fcode / 100f);
    }

    /** The seconds left at tick along (0, 1, ...) of an n-second countdown. */
    public static Long countdownValue(int n, long along) {
        // For n 3, along 0, 1 and 2 give 3, 2 and 1.
        return n - along;
    }

    public static void completeCountdown(CountdownCallback callback) {
        callback.onCountdownFinish();
    }
}
