/*
 * HTTP callback whose outcome is ignored: the activity argument is not kept, and success and error
 * both do nothing.
 */
package app.callback;

import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LoginActivity;

import app.http.HttpCallback;

public class LoginEmptyCallback extends HttpCallback {

    public LoginEmptyCallback(LoginActivity activity){

    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onError(Exception e) {

    }
}
