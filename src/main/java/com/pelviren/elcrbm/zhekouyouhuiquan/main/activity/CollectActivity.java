/*
 * Reads the stored favourites in initData and lists them. Tapping a row child calls share, which
 * shows the loading state, starts a countdown with CollectCountdownCallback and asks EventReporter
 * to convert the ware's link with CollectShareCallback. showShare reads shareBean, so shareWare
 * must run before it. The WareRepository stays open for the life of the screen and is closed only
 * in onDestroy.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter.WareListAdapter;

import java.util.List;

import app.callback.CollectCountdownCallback;
import app.callback.CollectShareCallback;
import app.coupon.core.store.WareRepository;
import app.util.CountdownCallback;
import butterknife.BindView;
import butterknife.OnClick;
import common.platform.android.support.tools.EventReporter;

/**
 * 我的收藏: the stored favourites; sharing one converts its link first (CollectShareCallback).
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.lists_title) TextView title;
    @BindView(R.id.lists_recycler) RecyclerView recycler;

    public WareRepository collectHelper;
    public List<WareBean> wares;
    public WareListAdapter adapter;
    public WareBean shareBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lists;
    }

    @Override
    public void initData() {
        collectHelper = new WareRepository();
        // BaseActivity runs initData before initViews, so the list exists by the time the adapter
        // is filled.
        wares = collectHelper.findCollected();
    }

    @Override
    public void initViews() {
        title.setText("我的收藏");
        loadingView = findViewById(R.id.lists_loading);
        createEmptyText();
        // Starts in the empty state, not loading, because findCollected has already returned the
        // rows.
        setLoadingState(0);
        adapter = new WareListAdapter(true);
        adapter.setEmptyView(emptyText);
        // The click position indexes wares directly, which relies on the adapter showing rows in
        // the same order as that list.
        adapter.setOnItemChildClickListener((a, view, position) -> share(wares.get(position)));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setNewData(wares);
    }

    public void share(WareBean ware) {
        // Loading stays on until something calls hideLoading; showShare does this itself.
        setLoadingState(2);
        CountdownCallback.start(this, 10, new CollectCountdownCallback(this));
        EventReporter.convertLink(ware.getSid(), new CollectShareCallback(this, ware));
    }

    public void shareWare(WareBean ware) {
        shareBean = ware;
    }

    /**
     * A plain share chooser with the title, the token and the link (short, else long).
     */
    public void showShare() {
        hideLoading(this);
        // Falls back to the long link when the short one is null or empty, since TextUtils.isEmpty
        // treats the two alike.
        String link = TextUtils.isEmpty(shareBean.getCrslink()) ? shareBean.getCrllink() : shareBean.getCrslink();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareBean.getSname() + "\n" + shareBean.getCrtoken() + "\n" + link);
        startActivity(Intent.createChooser(send, "分享"));
    }

    /**
     * Static and takes the activity, so code that holds only the activity can reset the state. It
     * always uses state 0, so the empty text returns to the no-data wording.
     */
    public static void hideLoading(CollectActivity activity) {
        activity.setLoadingState(0);
    }

    @OnClick(R.id.lists_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, once ButterKnife has unbound the views.
        collectHelper.close();
    }
}
