package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.view.View;

import app.callback.RegisterCountdownCallback;
import app.util.CountdownCallback;

/**
 * The login screen's phone field and code button, counting down through RegisterCountdownCallback.
 */
public class RegisterActivity extends LoginActivity {

    @Override
    public void initViews() {
        title.setText("注册");
        loginBtn.setVisibility(View.GONE);
    }

    @Override
    public void startCountdown() {
        countdown = CountdownCallback.start(this, 60, new RegisterCountdownCallback(this));
    }
}
