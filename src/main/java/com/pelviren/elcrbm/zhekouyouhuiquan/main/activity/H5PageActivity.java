/*
 * Sets the title text and loads the url extra into the WebView once initViews runs. No WebView
 * settings are changed, so the page loads with the platform defaults.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * A web page: its title and the page at url.
 */
public class H5PageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_page;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.page_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.page_web)).loadUrl(getIntent().getStringExtra("url"));
    }
}
