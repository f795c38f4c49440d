/*
 * Steps run in a fixed order: pick or start the API server and publish its address in coupon.api,
 * resolve the activity class, fill the intent, set up the activity, let queued work run, then
 * print its texts and capture the screen. The property must be set before the activity is built so
 * the app's requests go to that server.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: against the API stand-in at -Dcoupon.api (else one it starts), launches the activity named by -Dlaunch
 * (default HomeActivity; string extras as -Dextras=key=value&amp;key=value), prints the texts on its screen and
 * writes target/&lt;activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // against the server that -Dcoupon.api names, else one started here
        ApiServer server = System.getProperty("coupon.api") == null ? new ApiServer(0) : null;
        // The started server's port goes into coupon.api so the app's requests reach it.
        if (server != null) System.setProperty("coupon.api", "http://127.0.0.1:" + server.port());
        String name = System.getProperty("launch", "HomeActivity");
        // The name is a simple class name inside the app's activity package; an unknown name fails
        // here with ClassNotFoundException.
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName("com.pelviren.elcrbm.zhekouyouhuiquan.main.activity." + name);
        Intent intent = new Intent();
        // Pairs split on "&" and then at the first "=", so a value may itself contain "="; a piece
        // without "=" is skipped, which covers the empty default too.
        for (String extra : System.getProperty("extras", "").split("&")) {
            if (extra.contains("=")) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        // 200 rounds of 10 ms (about two seconds) of idling give posted responses time to arrive
        // and render.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // Sized from the decor view's laid-out width and height, so the view must have been
        // measured by this point.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
        if (server != null) server.stop();
    }

    /**
     * Walks depth first, skips any subtree whose root is not VISIBLE, and prints only non-empty
     * texts.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
