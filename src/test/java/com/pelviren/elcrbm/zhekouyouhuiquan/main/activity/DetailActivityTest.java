/*
 * Drives DetailActivity under Robolectric against the ApiServer that ServerTest starts. open puts
 * a ware JSON in the "data" extra and runs the screen up to resumed, then each test clicks bound
 * views and uses await until the server's answers reach the screen. tap clicks a screen view and
 * idles the main looper; click clicks an item in the latest popup window. Stored wares outlive a
 * screen, which the favourite test relies on when it reopens sid 1001.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.coupon.core.store.WareRepository;
import server.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends ServerTest {

    /**
     * The %s sits just before the closing brace, so open("") gives the bare ware and
     * open(",\"crslink\":\"...\"") adds a field. No crslink is given here, which is why the coupon
     * and share tests must wait for one. The after-coupon price asserted below, 29.90, is sprice
     * 39.9 less coupon 10.
     */
    static final String WARE = "{\"sid\":\"1001\",\"sname\":\"不锈钢保温杯 大容量 男女学生水杯\",\"sprice\":39.9,\"syprice\":69,"
            + "\"coupon\":10,\"mtype\":1,\"sales\":15230%s}";

    /** A bound view's click; idling lets ButterKnife's debounce take the next click, in this test or the next. */
    static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<DetailActivity> open(String extra) {
        // String.format fills WARE's %s with extra, so extra must be empty or start with a comma
        // to keep the JSON valid.
        Intent intent = new Intent(CoreApplication.instance, DetailActivity.class).putExtra("data", String.format(WARE, extra));
        // setup() takes the activity through create, start, resume and visible, so its views are
        // bound when the test gets it.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    @Test
    public void showsTheItemThenItsSellerAndDetailImages() throws Exception {
        DetailActivity activity = open("").get();
        assertEquals("  不锈钢保温杯 大容量 男女学生水杯", activity.titleText.getText().toString());
        assertEquals("券后价￥29.90", activity.afterCouponPrice.getText().toString());
        assertEquals("天猫价:39.90", activity.originalPrice.getText().toString());
        assertEquals("15230已购买", activity.handsOnCount.getText().toString());
        // The images, shop name and score come in a later server answer, so the seller fields are
        // read only after three detail images are in the adapter.
        await(() -> activity.imageAdapter.getData().size() == 3);
        assertEquals("清风家居旗舰店", activity.shopName.getText().toString());
        assertEquals("4.6", activity.postScore.getText().toString());
        assertTrue(activity.collectCheckBox.isChecked());
    }

    @Test
    public void favouriteIsStoredBySidAndSeenOnTheNextOpening() throws Exception {
        ActivityController<DetailActivity> first = open("");
        // tap idles after the click, so the favourite change is applied before the label is read.
        tap(first.get().mCollect);
        assertEquals("已收藏", first.get().mCollect.getText().toString());
        // The first screen is fully destroyed before the second opening, so the second sees the
        // favourite only through what was stored for sid 1001.
        first.pause().stop().destroy();
        DetailActivity second = open("").get();
        assertTrue(second.ware.isCollected());
        assertEquals("已收藏", second.mCollect.getText().toString());
    }

    @Test
    public void couponButtonConvertsTheLinkAndOpensIt() throws Exception {
        DetailActivity activity = open("").get();
        // The WARE JSON carries no crslink, so this click has to convert the link through the
        // server first; the await below waits for that answer.
        activity.couponButton.performClick();
        await(() -> activity.ware.getCrslink() != null);
        String link = activity.ware.getCrslink();
        assertTrue(link.startsWith("https://s.coupon-hub.example/"));
        // The converted link is both the URI of the started intent and the crslink saved in the
        // cache database under sid 1001.
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(link, WareRepository.find("1001", activity.cacheRepository.database).getCrslink());

        DetailActivity known = open(",\"crslink\":\"https://s.coupon-hub.example/known\"").get();
        // With a crslink already in the extra, the click opens it at once: the next assertion does
        // not await.
        known.couponButton.performClick();
        assertEquals("https://s.coupon-hub.example/known", shadowOf(known).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareMenuCopiesLinkAndTokenAndRefusesNoToken() throws Exception {
        DetailActivity activity = open("").get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(activity.mShare);
        // The share menu shows after an asynchronous step, so the test waits until the latest
        // popup is a ShareMenu instead of reading it right after the tap.
        await(() -> shadowOf(CoreApplication.instance).getLatestPopupWindow() instanceof app.coupon.core.popup.ShareMenu);
        click(R.id.share_copy_link);
        assertEquals(activity.ware.getCrslink(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.showShareMenu(activity.ware);
        click(R.id.share_copy_token);
        // The copied token must be eleven word characters between two ￥ signs, as the pattern
        // requires.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches("￥\\w{11}￥"));
        // An empty token and the text "null" are both refused: click returns the menu, and its
        // still showing means the copy did not close it.
        for (String token : new String[]{"", "null"}) {
            activity.ware.setCrtoken(token);
            activity.showShareMenu(activity.ware);
            assertTrue(click(R.id.share_copy_token).isShowing());
        }
        // share_wechat starts the share screen with the channel extra 0; building
        // ShareBaobeiActivity from that intent must show the same after-coupon price as the detail
        // screen.
        click(R.id.share_wechat);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, share.getIntExtra("channel", -1));
        ShareBaobeiActivity shown = Robolectric.buildActivity(ShareBaobeiActivity.class, share).setup().get();
        assertEquals("券后价￥29.90", ((TextView) shown.findViewById(R.id.share_baobei_price)).getText().toString());
    }

    /**
     * Clicks the view with id inside the application's latest popup window and returns that popup,
     * so a caller can check whether the click closed it.
     */
    static PopupWindow click(int id) {
        PopupWindow menu = shadowOf(CoreApplication.instance).getLatestPopupWindow();
        menu.getContentView().findViewById(id).performClick();
        return menu;
    }

    @Test
    public void similarProductsPageInUntilTheEnd() throws Exception {
        DetailActivity activity = open("").get();
        await(() -> activity.similarAdapter.getData().size() > 0);
        int items = activity.similarAdapter.getData().size();
        // The adapter counts one row besides the items; scrolling far past the end must add
        // exactly one more row and set pageNumber to 2.
        assertEquals(1 + items, activity.similarAdapter.getItemCount());
        activity.mRecyclerView.scrollBy(0, 100000);
        await(() -> activity.similarAdapter.getItemCount() == 2 + items);
        assertEquals(2, activity.pageNumber);
        // Tapping tjRb must scroll the list back so its first visible position is 0.
        tap(activity.tjRb);
        assertEquals(0, ((LinearLayoutManager) activity.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void backReturns123() {
        DetailActivity activity = open("").get();
        // back must finish the screen with result code 123 and a result intent that has no
        // "reqcode" extra.
        tap(activity.back);
        assertEquals(123, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().hasExtra("reqcode"));
        assertTrue(activity.isFinishing());
    }
}
