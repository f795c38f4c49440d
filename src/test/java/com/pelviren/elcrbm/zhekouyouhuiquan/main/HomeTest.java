/*
 * Runs HomeActivity with its HomeFragment against the API server that ServerTest provides, and
 * checks what the home screen shows and which screens it opens. open builds the activity and waits
 * until the fragment's four lists have loaded; click taps a view by id and returns the next
 * started intent; pull sends a downward drag to the refresh layout. Tests read and set the
 * fragment's fields directly, such as lastRefreshTime, pageSize and quickBannerList. The badge
 * test saves messages to the store before the activity starts.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main;

import static app.store.StoreTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.BannerBean;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.BannerListActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.DetailActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.H5PageActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.HomeActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.SearchActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.TypeActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.TypeSectionActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.store.SaveMessageBean;
import server.ServerTest;

/** The home screen as the launcher starts it, against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

    HomeActivity activity;
    HomeFragment home;

    void open() throws InterruptedException {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // fanliFragment is expected to hold the HomeFragment.
        home = (HomeFragment) activity.fanliFragment;
        // All four lists become non-null only after their responses arrive.
        await(() -> home.guessLikeList != null && home.bannerList != null && home.wareList != null && home.quickBannerList != null);
    }

    Intent click(int id) {
        // Searches from the root view, so views anywhere in the window can be clicked.
        home.getView().getRootView().findViewById(id).performClick();
        // Returns null when the click starts nothing, which a test uses to check an ignored tap.
        return shadowOf(activity).getNextStartedActivity();
    }

    void pull() {
        // A drag from y 10 down to 400 at x 100; every event uses time 0.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            home.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void fillsTheGuessLikeListTheBannersAndTheHotListFromTheServer() throws Exception {
        open();
        // Expects the server's data: 12 guess-like items, three banner pages, four quick banners
        // and six hot wares.
        assertEquals(12, home.guessLikeAdapter.getData().size());
        assertEquals("夏日清凉节", home.bannerList.get(0).getBname());
        assertEquals(3, ((ViewPager) home.headerBanner.getChildAt(0)).getAdapter().getCount());
        assertEquals(4, home.quickBannerList.size());
        assertEquals(6, home.horizontalAdapter.getData().size());
        TextView hot = home.horizontalRecyclerView.getChildAt(0).findViewById(R.id.item_title);
        // The first hot card shows the first ware's name.
        assertEquals(home.wareList.get(0).getSname(), hot.getText().toString());
        // The hint is replaced by one from the server, and the bar shows it after the "[icon]"
        // text and two spaces.
        assertNotEquals("复制宝贝标题搜索", home.searchHint);
        assertEquals("[icon]  " + home.searchHint, home.searchBar.getText().toString());
    }

    @Test
    public void pullRefreshesAfterThreeSecondsLoadMoreAppendsAPageAndMoveTopHides() throws Exception {
        open();
        // Cleared so the later check shows the refresh reloaded six wares.
        home.wareList = null;
        pull();
        // A pull just after loading is ignored because under three seconds have passed since
        // lastRefreshTime; moving that back by 3000 ms lets the next pull refresh.
        assertFalse(home.mRefreshLayout.isRefreshing());
        home.lastRefreshTime -= 3000;
        pull();
        assertTrue(home.mRefreshLayout.isRefreshing());
        await(() -> !home.mRefreshLayout.isRefreshing());
        assertEquals(6, home.wareList.size());
        // With pageSize 5, scrolling to the bottom loads one more page and grows the list from 12
        // to 17.
        home.pageSize = 5;
        home.mRecyclerView.scrollBy(0, 100000);
        await(() -> home.guessLikeList.size() == 17);
        // moveTop shows once the list is scrolled down, and hides when tapped.
        assertEquals(View.VISIBLE, home.moveTop.getVisibility());
        home.moveTop.performClick();
        assertEquals(View.GONE, home.moveTop.getVisibility());
        // One load-more page leaves pageNum at 2.
        assertEquals(2, home.pageNum);
    }

    @Test
    public void menusAndGuidesOpenTheirScreensWithTheirExtras() throws Exception {
        open();
        Intent type = click(R.id.sub_menu_one);
        assertEquals(TypeActivity.class.getName(), type.getComponent().getClassName());
        // The first menu passes its materiel_id, and the type screen then shows the matching
        // title.
        assertEquals("4094", type.getStringExtra("materiel_id"));
        TypeActivity typeScreen = Robolectric.buildActivity(TypeActivity.class, type).setup().get();
        assertEquals("淘特惠", ((TextView) typeScreen.findViewById(R.id.page_title)).getText().toString());
        Intent section = click(R.id.sub_menu_four);
        assertEquals(TypeSectionActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("孕婴童", section.getStringExtra("materiel_name"));
        // The section menu passes only a name, never an id.
        assertFalse(section.hasExtra("materiel_id"));
        Intent earn = click(R.id.iv_earn_guide);
        assertEquals("赚钱攻略", earn.getStringExtra("title"));
        WebView page = Robolectric.buildActivity(H5PageActivity.class, earn).setup().get().findViewById(R.id.page_web);
        // The guide opens H5PageActivity, which loads the url extra into its WebView.
        assertEquals(earn.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        assertEquals(SearchActivity.class.getName(), click(R.id.tv_search_bar).getComponent().getClassName());
    }

    @Test
    public void aBannerOfEachTypeDoesItsAction() throws Exception {
        open();
        ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launchable activity for the package used below, so a btype 3 banner can
        // start it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(taobao);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(taobao, launcher);
        ViewGroup pages = (ViewGroup) home.headerBanner.getChildAt(0);
        // The first banner opens its link as a URL intent; the second opens DetailActivity with
        // the ware serialized as JSON in the data extra.
        pages.getChildAt(0).performClick();
        assertEquals("https://act.coupon-hub.example/summer", shadowOf(activity).getNextStartedActivity().getDataString());
        pages.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
        // the quick entries do what their labels say
        Intent list = click(R.id.sub_type_one);
        assertEquals(BannerListActivity.class.getName(), list.getComponent().getClassName());
        // The first quick entry opens BannerListActivity with section 9 and its title.
        assertEquals(9, list.getIntExtra("section", 0));
        assertEquals("分类精选", list.getStringExtra("title"));
        assertEquals("热门榜单", click(R.id.sub_type_two).getStringExtra("title"));
        assertEquals("https://act.coupon-hub.example/rules", click(R.id.sub_type_three).getDataString());
        assertEquals("https://act.coupon-hub.example/subsidy", click(R.id.sub_type_four).getDataString());
        // With only three quick banners the fourth entry has nothing to open, so click returns
        // null.
        home.quickBannerList = home.quickBannerList.subList(0, 3);
        assertNull(click(R.id.sub_type_four));
        BannerBean app = new BannerBean();
        app.setBtype(3);
        app.setLinks("com.taobao.taobao");
        // A btype 3 banner treats links as a package name and starts that package's launcher
        // activity.
        home.handleBannerAction(app);
        assertEquals(taobao, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void theBadgeShowsTheUnreadCount() {
        // Saved before launch; two messages have state 0, so the badge reads 2.
        CoreApplication.getRealm().executeTransactionAsync(r -> {
            new SaveMessageBean(message("m1", "2024-05-01", 0)).execute(r);
            new SaveMessageBean(message("m2", "2024-05-02", 1)).execute(r);
            new SaveMessageBean(message("m3", "2024-05-03", 0)).execute(r);
        });
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.home_badge);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // A new unread message raises the live badge to 3 and becomes latestMessage.
        CoreApplication.getRealm().executeTransactionAsync(new SaveMessageBean(message("m4", "2024-05-04", 0)));
        assertEquals("3", badge.getText().toString());
        assertEquals("m4", activity.latestMessage.getSid());
    }
}
