/*
 * Parses a successful search answer into a list of SearchBean and hands it to an overridable hook;
 * every failure reaches one other hook as a status code and exception.
 */
package app.coupon.core.net.callback;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.bean.wxy.SearchBean;

import java.util.List;

import app.http.HttpCallback;
import okhttp3.Call;

/** A search page as SearchBeans (null past the last page), or the failure with its status code. */
public class SearchCallback extends HttpCallback {

    @Override
    public void onSuccess(String response) {
        List<SearchBean> list;
        try {
            list = JSON.parseArray(response, SearchBean.class);
        } catch (Exception e) {
            // A body that fastjson can't parse as that list is reported with code -1, and the list
            // hook is skipped.
            onFailure(-1, e);
            return;
        }
        onSuccess(list);
    }

    @Override
    protected void fail(Call call, int code, String message, Exception e) {
        onFailure(code, e);
    }

    public void onSuccess(List<SearchBean> value) {
    }

    public void onFailure(int code, Exception e) {
    }
}
