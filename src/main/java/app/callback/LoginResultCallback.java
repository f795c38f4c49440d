/*
 * Finishes a login when an extra request returns. The cname from the response is passed, along
 * with the stored account, login type and password, to LoginActivity.completeLogin. Login
 * therefore completes on both success and error.
 */
package app.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LoginActivity;

import app.http.HttpCallback;

public class LoginResultCallback extends HttpCallback {

    public final String password;
    public final String account;
    public final LoginActivity activity;
    public final int loginType;

    public LoginResultCallback(LoginActivity activity, String account, int loginType,String password){
        this.activity = activity;
        this.account = account;
        this.loginType = loginType;
        this.password = password;
    }

    @Override
    public void onResponse(String response) {
        String cname;
        // An empty response gives an empty cname, while an error gives the literal "none", so the
        // two cases reach completeLogin with different values.
        if(!TextUtils.isEmpty(response)){
            JSONObject obj = JSON.parseObject(response);
            cname = obj.getString("cname");
        }else{
            cname = "";
        }
        LoginActivity.completeLogin(activity,this.account,this.loginType,cname,this.password);
    }

    @Override
    public void onError(Exception e) {
        LoginActivity.completeLogin(activity,this.account,this.loginType,"none",this.password);
    }
}
