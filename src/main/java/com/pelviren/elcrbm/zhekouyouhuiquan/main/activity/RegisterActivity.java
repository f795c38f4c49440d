/*
 * Inherits the whole login screen and changes only its two texts and the countdown it starts.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import app.callback.RegisterCountdownCallback;
import app.util.CountdownCallback;

/**
 * The login screen, worded 注册: its code button counts down through RegisterCountdownCallback, and a phone and
 * code complete through the login request, handing the user back as a login does.
 */
public class RegisterActivity extends LoginActivity {

    @Override
    public void initViews() {
        // Replaces the parent's initViews without calling super, so only these two texts are set
        // here.
        title.setText("注册");
        loginBtn.setText("注册");
    }

    @Override
    public void startCountdown() {
        // Starts CountdownCallback with 60 and a RegisterCountdownCallback, and keeps the returned
        // handle in the inherited countdown field.
        countdown = CountdownCallback.start(this, 60, new RegisterCountdownCallback(this));
    }
}
