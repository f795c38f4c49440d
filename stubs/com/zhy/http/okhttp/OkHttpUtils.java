// Stand-in for okhttputils' OkHttpUtils (com.zhy:okhttputils, not served): form posts over real okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
