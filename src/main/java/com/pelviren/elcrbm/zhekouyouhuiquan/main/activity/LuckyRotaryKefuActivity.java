/*
 * Shows a support WeChat ID with a claim button. The ID comes from the launching intent, else from
 * the stored user's zwechat, else the built-in default. A tap copies it to the clipboard, shows a
 * toast and opens WeChat.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import common.platform.android.support.tools.EventReporter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelviren.elcrbm.core.R;
import com.pelviren.elcrbm.core.bean.user.UserBean;

import shared.support.generated.helpers.LayoutParamsHelper;
import shared.modules.core.store.UserRepository;
import app.util.AppUtils;

public class LuckyRotaryKefuActivity extends BaseActivity {

    /**
     * Default ID, kept when neither the intent nor the user supplies one.
     */
    public String wechatId = "wx_support_demo";
    public UserBean user;
    public UserRepository userManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_rotary_kefu;
    }

    @Override
    public void initData() {
        super.initData();
        userManager = new UserRepository();
        // Read once here; the repository is released in onDestroy.
        user = userManager.getUser();
        // A non-empty "wechat" extra wins. Otherwise the user's zwechat is used, and without a
        // user or a zwechat the default stays.
        if (getIntent() != null) {
            String wechat = getIntent().getStringExtra("wechat");
            if (TextUtils.isEmpty(wechat)) {
                if (user == null || TextUtils.isEmpty(user.getZwechat())) return;
                wechat = user.getZwechat();
            }
            wechatId = wechat;
        }
    }

    @Override
    public void initLayout() {
        RelativeLayout.LayoutParams backLp = LayoutParamsHelper.createLayoutParams(titleBarHeight, titleBarHeight, RelativeLayout.CENTER_VERTICAL);
        mBack.setLayoutParams(backLp);
        int padding = titleBarHeight / 3;
        mBack.setPadding(padding, padding, padding, padding);

        RelativeLayout.LayoutParams msgLp = LayoutParamsHelper.createLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL);
        // The message sits 48% of the screen height down and the button 67%, so the button falls
        // below the text.
        msgLp.setMargins(0, (int) (screenHeight * 0.48d), 0, 0);
        msg.setLayoutParams(msgLp);
        // The text is built once from wechatId here, so later changes to the field do not update
        // it.
        String desc = "添加客服微信:" + wechatId + "\n领取现金红包";
        msg.setText(desc);

        // The button is a third of the screen wide and a third of that tall. Example: screenWidth
        // 1080 gives 360 by 120 pixels.
        int btnW = screenWidth / 3;
        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(btnW, btnW / 3);
        btnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnLp.topMargin = (int) (screenHeight * 0.67d);
        copyBtn.setLayoutParams(btnLp);
        copyBtn.setText("立即领取");
    }

    @Override
    public void initCallbacks() {
    }

    @Override
    public void initListeners() {
    }

    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.kefu_back:
                finish();
                break;
            case R.id.kefu_copy:
                // Copy, toast and WeChat launch run in that order; if one throws, the later steps
                // are skipped and only the stack trace is printed.
                try {
                    EventReporter.copyToClipboard(getApplicationContext(), wechatId);
                    AppUtils.showToast("客服微信号已复制");
                    EventReporter.openWeChat(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userManager != null) userManager.release();
    }

    public ImageView mBack;
    public TextView msg;
    public TextView copyBtn;
}
