/*
 * Shows the title and section Intent extras as text on the shared page layout. The lookups run in
 * initViews, after BaseActivity has inflated the layout, and a missing section shows 0.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.widget.TextView;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * The list of a banner: its title and section.
 */
public class BannerListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.page_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.page_text)).setText(String.valueOf(getIntent().getIntExtra("section", 0)));
    }
}
