/*
 * Parses a successful conversion answer into a ConvertBean for an overridable hook; every failure,
 * including a bad or null parse, reaches a second hook as a code and exception.
 */
package app.http.convert;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.wxy.ConvertBean;

import app.http.HttpCallback;
import okhttp3.Call;

/** Link conversion: the answer as a ConvertBean, or the failure with its status code (-1: no answer). */
public class ConvertCallback extends HttpCallback {

    @Override
    public void onSuccess(String response) {
        ConvertBean bean;
        try {
            bean = JSON.parseObject(response, ConvertBean.class);
        } catch (Exception e) {
            onFailure(-1, e);
            return;
        }
        if (bean == null) onFailure(-1, new Exception("empty answer"));
        else onSuccess(bean);
    }

    @Override
    protected void fail(Call call, int code, String message, Exception e) {
        // The message is dropped; an I/O error arrives here as code -1.
        onFailure(code, e);
    }

    public void onSuccess(ConvertBean value) {
    }

    public void onFailure(int code, Exception e) {
    }
}
