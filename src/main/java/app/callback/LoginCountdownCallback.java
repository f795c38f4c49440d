/*
 * Drives LoginActivity's verification code button during a resend countdown. Each tick disables
 * the button and shows the remaining seconds, and the finish restores its label.
 */
package app.callback;

import android.text.TextUtils;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LoginActivity;

import app.util.CountdownCallback;

public class LoginCountdownCallback extends CountdownCallback {

    public final LoginActivity activity;

    public LoginCountdownCallback(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCountdownTick(Object tick) {
        Long countdown = (Long)tick;
        LoginActivity.updateCodeButton(activity,false,countdown + "秒后重试");
    }

    @Override
    public void onCountdownFinish() {
        // The button is re-enabled only when the phone field holds exactly 11 characters; 10 or 12
        // leave it disabled.
        boolean enable = !TextUtils.isEmpty(activity.phone.getText()) && activity.phone.getText().length() == 11;
        LoginActivity.updateCodeButton(activity,enable,activity.getString(R.string.get_code));
    }
}
