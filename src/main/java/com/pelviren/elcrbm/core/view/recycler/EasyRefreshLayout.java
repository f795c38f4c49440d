/*
 * The layout adopts each RecyclerView child as list. It adds its own ProgressBar first, so that
 * bar draws underneath the list. A pull moves the list down by half the drag distance. Releasing
 * past refreshHeight pins the list at that height and calls onRefresh. Separately, a scroll
 * listener calls onLoadMore when the last row comes into view. The refreshing and loadingMore
 * flags block repeat calls and are cleared only by refreshComplete and loadMoreComplete, so the
 * host must call these after every load or neither action fires again.
 */
package com.pelviren.elcrbm.core.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.core.widget.view.LoadMoreModel;

/**
 * Wraps a RecyclerView: a downward drag at the top of the list refreshes (onRefresh()), scrolling to the last
 * item loads more (onLoadMore()) while the model is COMMON_MODEL.
 */
public class EasyRefreshLayout extends FrameLayout {

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The pull that triggers a refresh, which is also the height the list is pinned at while
     * refreshing: 64 dp, for example 192 px at density 3.
     */
    private final int refreshHeight;
    /**
     * The minimum downward drag before the layout takes the gesture from the list, so small
     * jitters still reach the list as taps or scrolls.
     */
    private final int touchSlop;
    private final ProgressBar refreshView;
    private RecyclerView list;
    private RefreshListener listener;
    private LoadMoreModel loadMoreModel = LoadMoreModel.COMMON_MODEL;
    private boolean pullToRefresh = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * The Y of the last ACTION_DOWN seen by onInterceptTouchEvent. Every pull distance is measured
     * from it.
     */
    private float downY;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        // The RecyclerView is added after the constructor runs, so the bar sits under it at the
        // top centre and shows once the list moves down.
        addView(refreshView, new LayoutParams(LayoutParams.WRAP_CONTENT, refreshHeight, Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs for every child, the constructor's ProgressBar included, which this check skips.
        if (!(child instanceof RecyclerView)) return;
        list = (RecyclerView) child;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The list must use a LinearLayoutManager, such as EasyLinearLayoutManager, or
                // this cast throws.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Only downward scrolls count, so layout passes with dy 0 and upward scrolls never
                // trigger a load. With 20 rows, the trigger fires when the last visible position
                // reaches 19. loadingMore limits this to one call until loadMoreComplete.
                if (dy > 0 && loadMoreModel == LoadMoreModel.COMMON_MODEL && listener != null && !loadingMore && !refreshing
                        && manager.findLastVisibleItemPosition() == view.getAdapter().getItemCount() - 1) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    private boolean canPull() {
        // canScrollVertically(-1) is false only when the list is already at its top. The
        // refreshing check stops a second pull while a refresh is pending.
        return pullToRefresh && !refreshing && listener != null && list != null && !list.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // downY is recorded here because this method sees ACTION_DOWN even when the list consumes
        // the gesture. Returning false for DOWN leaves the list in control.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        // Takes the gesture only for a MOVE further than touchSlop below downY. With a 24 px slop
        // that needs 25 px. Upward drags never take it.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && event.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes the event on. Because refreshing is true during a refresh, the
        // list stays pinned until refreshComplete.
        if (!canPull()) return false;
        // Half the finger's travel, clamped at 0. A 300 px drag moves the list 150 px, and an
        // upward drag leaves it at 0.
        float pull = Math.max(0, (event.getY() - downY) / 2);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            list.setTranslationY(pull);
        } else if (action == MotionEvent.ACTION_UP && pull >= refreshHeight) {
            refreshing = true;
            refreshView.setVisibility(VISIBLE);
            list.setTranslationY(refreshHeight);
            listener.onRefresh();
        } else if (action != MotionEvent.ACTION_DOWN) {
            list.setTranslationY(0);
        }
        return true;
    }

    /**
     * This only gates new pulls through canPull. It does not end a refresh that is already
     * running.
     */
    public void setEnablePullToRefresh(boolean enable) {
        pullToRefresh = enable;
    }

    /**
     * Any model other than COMMON_MODEL turns the load-more trigger off.
     */
    public void setLoadMoreModel(LoadMoreModel model) {
        loadMoreModel = model;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The only place that clears refreshing. The host calls it when onRefresh's work ends, whether
     * it succeeded or failed.
     */
    public void refreshComplete() {
        refreshing = false;
        refreshView.setVisibility(GONE);
        if (list != null) list.setTranslationY(0);
    }

    /**
     * The only place that clears loadingMore. Until it runs, onLoadMore cannot fire again.
     */
    public void loadMoreComplete() {
        loadingMore = false;
    }
}
