/*
 * Tests EasyRefreshLayout's load-more and pull-to-refresh behavior with a 40-item RecyclerView
 * hosted in a real activity. setUp wires the list into the layout and logs each listener call in
 * events; the tests drive the layout by scrolling the list or dispatching touch gestures, then
 * compare the log. Load more must fire once per arrival at the last item until loadMoreComplete,
 * and refresh must fire only on a pull at the top while it is enabled.
 */
package com.pelviren.elcrbm.core.view.recycler;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.coupon.core.widget.view.LoadMoreModel;

@RunWith(RobolectricTestRunner.class)
public class EasyRefreshLayoutTest {
    /**
     * Listener calls in order, as "refresh" or "more"; both tests compare against it.
     */
    private final List<String> events = new ArrayList<>();
    private EasyRefreshLayout layout;
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> items = new ArrayList<>();
        // Forty rows, so a 300 px scroll is expected not to reach the last item while a very long
        // scroll does.
        for (int i = 0; i < 40; i++) items.add("item " + i);
        layout = new EasyRefreshLayout(activity, null);
        list = new RecyclerView(activity);
        list.setLayoutManager(new EasyLinearLayoutManager(activity));
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        });
        layout.addView(list);
        layout.setRefreshListener(new EasyRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onLoadMore() {
                events.add("more");
            }
        });
        activity.setContentView(layout);
        // Runs the pending layout pass so the list has measured children before any scroll.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsMoreOnceWhenScrolledToTheLastItemInCommonModel() {
        // With load more off, a round trip to the bottom and back must fire nothing, and switching
        // to COMMON_MODEL afterwards must not fire for that earlier scroll.
        layout.setLoadMoreModel(LoadMoreModel.NONE);
        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);
        layout.setLoadMoreModel(LoadMoreModel.COMMON_MODEL);
        list.scrollBy(0, 300);
        assertTrue(events.isEmpty());
        list.scrollBy(0, 100000);
        // Stepping back and forth at the bottom while the first load is still open records only
        // one "more".
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        assertEquals(asList("more"), events);
        // loadMoreComplete clears the loading state, so the next arrival at the last item fires
        // again.
        layout.loadMoreComplete();
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        assertEquals(asList("more", "more"), events);
    }

    @Test
    public void pullDownRefreshesOnlyAtTheTopWhenEnabled() {
        layout.setLoadMoreModel(LoadMoreModel.NONE);
        // A drag from y 10 down to 400 with the list at its top triggers refresh and leaves the
        // layout refreshing.
        drag(10, 400);
        assertEquals(asList("refresh"), events);
        assertTrue(layout.isRefreshing());
        layout.refreshComplete();
        // While disabled the same drag adds nothing; after re-enabling, a drag with the list
        // scrolled away from the top adds nothing either.
        layout.setEnablePullToRefresh(false);
        drag(10, 400);
        layout.setEnablePullToRefresh(true);
        list.scrollBy(0, 100000);
        drag(10, 400);
        assertEquals(asList("refresh"), events);
    }

    /**
     * Sends down, two moves (halfway, then to toY) and up at x 100, 10 ms apart, as one gesture.
     */
    private void drag(float fromY, float toY) {
        long time = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, toY / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
