/*
 * Shows the generic page layout titled 搜索 and nothing else.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.widget.TextView;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // Shares activity_page with the category screens.
        return R.layout.activity_page;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.page_title)).setText("搜索");
    }
}
