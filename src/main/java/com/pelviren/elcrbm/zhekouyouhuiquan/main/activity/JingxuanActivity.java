/*
 * The rows come from EventReporter.loadSelection, whose JingxuanCallback is kept for cancelling in
 * onDestroy. The loading view stays up until the adapter reports a full data change. Tapping a row
 * child opens DetailActivity with that ware serialized as JSON.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter.WareListAdapter;

import java.util.List;

import app.callback.JingxuanCallback;
import butterknife.BindView;
import butterknife.OnClick;
import common.platform.android.support.tools.EventReporter;

/**
 * 精选推荐、明星榜单: the selection list of the sltype extra, on the bg extra as background.
 */
public class JingxuanActivity extends BaseActivity {

    @BindView(R.id.lists_root) View root;
    @BindView(R.id.lists_title) TextView title;
    @BindView(R.id.lists_recycler) RecyclerView recycler;

    public List<WareBean> wareList;
    public WareListAdapter adapter;
    public JingxuanCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lists;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        title.setText(intent.getStringExtra("title"));
        int bg = intent.getIntExtra("bg", 0);
        // 0 is the default when no bg was passed. Since 0 is never a valid resource id, the layout
        // keeps its own background.
        if (bg != 0) root.setBackgroundResource(bg);
        loadingView = findViewById(R.id.lists_loading);
        createEmptyText();
        // Starts in the loading state because the request is sent at the end of this method.
        setLoadingState(2);
        adapter = new WareListAdapter(false);
        adapter.setEmptyView(emptyText);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Intent detail = new Intent(getApplicationContext(), DetailActivity.class);
            // The ware travels under data as a fastjson string, so its properties must serialize
            // with fastjson.
            detail.putExtra("data", JSON.toJSONString(wareList.get(position)));
            startActivity(detail);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // the rows, once set, end the loading
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged fires on notifyDataSetChanged but not on range notifications, so only
                // a full data set hides the loading view.
                loadingView.setVisibility(View.GONE);
            }
        });
        recycler.setAdapter(adapter);
        callback = new JingxuanCallback(this);
        EventReporter.loadSelection(intent.getIntExtra("sltype", 0), callback);
    }

    /**
     * 0: no data or the request failed, 1: the request was cancelled.
     */
    public void showEmptyView(int type) {
        setLoadingState(0);
        // Replaces the text that setLoadingState(0) just wrote. Any other type keeps the no-data
        // wording.
        if (type == 1) emptyText.setText("加载已取消");
    }

    @OnClick(R.id.lists_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class has unbound the views.
        callback.cancel();
    }
}
