/*
 * Shows a category page titled with the "materiel_name" extra and puts the "materiel_id" extra,
 * unchanged, into its text.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.widget.TextView;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * 分类：the category named by materiel_name, with its materiel_id.
 */
public class TypeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // Uses the same generic page layout as search, with page_text holding the id.
        return R.layout.activity_page;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.page_title)).setText(getIntent().getStringExtra("materiel_name"));
        ((TextView) findViewById(R.id.page_text)).setText(getIntent().getStringExtra("materiel_id"));
    }
}
