/*
 * Drives an SMS login. The phone watcher enables the code button at 11 characters. The code button
 * sends a request and starts a 60-step countdown, kept in countdown. The login button sends the
 * phone and code when both are present, and its onSuccess keeps the response in answer.
 * completeLogin, which is public static and not called in this class, turns answer into a
 * UserBean, saves it and returns the result with RESULT_OK.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.user.UserBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import app.callback.LoginCountdownCallback;
import app.callback.LoginEmptyCallback;
import app.callback.LoginResultCallback;
import app.util.AppUtils;
import app.util.CountdownCallback;
import butterknife.BindView;
import butterknife.OnClick;
import common.platform.android.support.tools.EventReporter;
import io.reactivex.disposables.Disposable;
import shared.modules.core.store.UserRepository;

/**
 * Logs in by phone and SMS code; returns "state" and the user's JSON ("bean") to the caller.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_title)
    public TextView title;
    @BindView(R.id.login_phone)
    public EditText phone;
    @BindView(R.id.login_code)
    public EditText code;
    @BindView(R.id.login_code_btn)
    public TextView codeBtn;
    @BindView(R.id.login_btn)
    public TextView loginBtn;
    public Disposable countdown;
    /**
     * The raw response of the last successful login. It is null before one, and completeLogin then
     * builds an empty user.
     */
    public String answer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListeners() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // while counting down the countdown owns the button
                if (countdown == null || countdown.isDisposed())
                    updateCodeButton(LoginActivity.this, s.length() == 11, getString(R.string.get_code));
            }
        });
    }

    @OnClick({R.id.login_back, R.id.login_code_btn, R.id.login_btn})
    public void onClicked(View v) {
        String account = phone.getText().toString();
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_code_btn:
                // The countdown starts as soon as the request is sent, without waiting for a
                // reply, so it runs even when the request fails.
                EventReporter.requestCode(account, new LoginEmptyCallback(this));
                startCountdown();
                break;
            case R.id.login_btn:
                // Needs both an 11-character phone and a non-empty code. Otherwise a toast asks
                // for both and nothing is sent.
                if (account.length() == 11 && !TextUtils.isEmpty(code.getText()))
                    EventReporter.login(account, code.getText().toString(), new LoginResultCallback(this, account, 0, "") {
                        @Override
                        public void onSuccess(String response) {
                            // the user's fields, which completeLogin stores
                            answer = response;
                        }
                    });
                else AppUtils.showToast("请输入手机号和验证码");
                break;
        }
    }

    public void startCountdown() {
        // Kept so the watcher can check isDisposed and leave the button alone while the countdown
        // runs.
        countdown = CountdownCallback.start(this, 60, new LoginCountdownCallback(this));
    }

    /**
     * Static and takes the activity, so code that holds only the activity can set the button's
     * state and text.
     */
    public static void updateCodeButton(LoginActivity activity, boolean enabled, String text) {
        activity.codeBtn.setEnabled(enabled);
        activity.codeBtn.setText(text);
    }

    /**
     * Stores the logged-in user and hands it back to the screen that asked for the login; a refused login
     * (cname "none", from LoginResultCallback.onError) stores nothing and hands back state false.
     */
    public static void completeLogin(LoginActivity activity, String account, int loginType, String cname, String password) {
        Intent intent = new Intent();
        // Any cname except the exact string "none" counts as success, null included, because
        // "none".equals(null) is false.
        boolean state = !"none".equals(cname);
        intent.putExtra("state", state);
        if (state) {
            // A null or empty answer gives a blank UserBean, so the result carries at least the
            // phone.
            UserBean user = TextUtils.isEmpty(activity.answer) ? new UserBean() : JSON.parseObject(activity.answer, UserBean.class);
            // The typed account always replaces any phone the response carried.
            user.setPhone(account);
            UserRepository users = new UserRepository();
            users.saveUser(user);
            // Released right after the save, because the repository is used only for this one
            // write.
            users.release();
            intent.putExtra("bean", JSON.toJSONString(user));
        }
        // RESULT_OK is set even for a refused login, so the caller must read state to tell the two
        // cases apart.
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}
