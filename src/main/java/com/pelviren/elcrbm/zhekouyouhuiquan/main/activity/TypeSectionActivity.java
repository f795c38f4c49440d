/*
 * Works like TypeActivity but fills only the title, from the "materiel_name" extra; page_text
 * keeps whatever the layout holds.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.widget.TextView;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * 分类：a category without an id, named by materiel_name.
 */
public class TypeSectionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.page_title)).setText(getIntent().getStringExtra("materiel_name"));
    }
}
