/*
 * Hooks run only after the layout is bound and the sizes are set, so any hook can use the bound
 * views and unitSize. The default hooks do nothing, and subclasses override only the ones they
 * need. loadingView and emptyText are assigned by subclasses and read by setLoadingState, which
 * skips either one that is null.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.RxActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views, measures the screen, then runs the
 * screen's hooks in order.
 */
public abstract class BaseActivity extends RxActivity {

    public int screenWidth, screenHeight, unitSize, titleBarHeight, scrollThreshold;
    public TextView emptyText;
    public View loadingView;
    public Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife finds the views in the inflated layout.
        // The Unbinder is kept so onDestroy can undo the binding.
        unbinder = ButterKnife.bind(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // A seventh of the screen width, for example 154 px on a 1080 px screen. The title bar
        // height matches it.
        unitSize = screenWidth / 7;
        titleBarHeight = unitSize;
        scrollThreshold = screenHeight;
        // initData runs before every view hook, so data it loads is ready when initViews builds
        // the adapters.
        initData();
        initLayout();
        layoutViews();
        initViews();
        initCallbacks();
        initListeners();
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public void initLayout() {
    }

    public void layoutViews() {
    }

    public void initViews() {
    }

    public void initCallbacks() {
    }

    public void initListeners() {
    }

    public void onResumeAction() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        onResumeAction();
    }

    /**
     * 0 empty, 1 failed, 2 loading: the loading view shows only while loading.
     */
    public void setLoadingState(int state) {
        // Every state other than 2 hides the loading view. Any value other than 1 or 2 shows the
        // empty wording.
        if (loadingView != null) loadingView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        if (emptyText != null) emptyText.setText(state == 2 ? "加载中..." : state == 1 ? "加载失败" : "暂无数据");
    }

    /** The text a list shows when it has no rows, worded by setLoadingState. */
    public void createEmptyText() {
        // Must be called before setLoadingState for the text to appear, because setLoadingState
        // skips a null emptyText.
        emptyText = new TextView(this);
        emptyText.setPadding(0, unitSize, 0, 0);
        emptyText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    public View createFooterView() {
        TextView footer = new TextView(this);
        footer.setText("—— 已经到底了 ——");
        footer.setGravity(Gravity.CENTER);
        // A quarter unit of padding above and below, for example 38 px when unitSize is 154.
        footer.setPadding(0, unitSize / 4, 0, unitSize / 4);
        return footer;
    }

    public void showMoveTop() {
    }

    public void hideMoveTop() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips this when onCreate never reached the bind.
        if (unbinder != null) unbinder.unbind();
    }
}
