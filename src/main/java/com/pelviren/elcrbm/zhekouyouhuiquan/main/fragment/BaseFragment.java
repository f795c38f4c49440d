/*
 * Gives the app's fragments a common creation sequence and shared helpers. onCreateView inflates
 * getLayoutId and binds the views with ButterKnife. It then derives baseSize from the screen width
 * and calls the three hooks. Subclasses override those hooks, the move-to-top actions that
 * mOnScrollListener drives, and setMessageCount. onDestroyView releases the binding.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout, binds its views, measures the screen, then runs
 * initData, applyLayoutParams and initView in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * baseSize is one seventh of the screen width in pixels, using integer division; a width of
     * 1080 gives 154.
     */
    public int baseSize, screenWidth;
    public TextView emptyText;
    /**
     * setEmptyViewText uses both views, so a subclass must assign them before calling it.
     */
    public SpinKitView emptyLoading;
    public Unbinder unbinder;

    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Shows the move-to-top control once the list has scrolled more than one screen
            // height, for example beyond 1920 pixels on a display 1920 pixels high, and hides it
            // otherwise.
            if (recyclerView.computeVerticalScrollOffset() > getResources().getDisplayMetrics().heightPixels) showMoveTop();
            else hideMoveTop();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before any hook runs, so every hook can use them.
        unbinder = ButterKnife.bind(this, view);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        baseSize = screenWidth / 7;
        initData();
        applyLayoutParams();
        // initData runs before applyLayoutParams and initView, so data and sizes are ready when
        // the views are set up.
        initView();
        return view;
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public void applyLayoutParams() {
    }

    public void initView() {
    }

    /**
     * 0 shows the text alone, any other state shows the loading spinner beside it.
     */
    public void setEmptyViewText(int state, String text) {
        emptyLoading.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        emptyText.setText(text);
    }

    public View createFooterView() {
        TextView footer = new TextView(getContext());
        footer.setText("—— 已经到底了 ——");
        footer.setGravity(Gravity.CENTER);
        // The vertical padding is a quarter of baseSize, for example 38 pixels when baseSize is
        // 154.
        footer.setPadding(0, baseSize / 4, 0, baseSize / 4);
        return footer;
    }

    public void showMoveTop() {
    }

    public void hideMoveTop() {
    }

    public void setMessageCount(int count) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
    }
}
