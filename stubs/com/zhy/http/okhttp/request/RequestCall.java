// Stand-in for okhttputils' RequestCall (not served): posts the form through the app's callback.
package com.zhy.http.okhttp.request;

import app.http.HttpCallback;

import okhttp3.FormBody;

public class RequestCall {

    final String url;
    final FormBody form;

    public RequestCall(String url, FormBody form) {
        this.url = url;
        this.form = form;
    }

    public void execute(HttpCallback callback) {
        callback.post(url, form);
    }
}
