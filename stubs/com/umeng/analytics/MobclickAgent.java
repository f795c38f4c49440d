// Stand-in for umeng's MobclickAgent (analytics SDK, not served): counts events and page views in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    public static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void onEvent(Context context, String eventId, String label) {
        counts.merge(eventId + ":" + label, 1, Integer::sum);
    }

    public static void onPageStart(String page) {
        onEvent(null, "page_start", page);
    }

    public static void onPageEnd(String page) {
        onEvent(null, "page_end", page);
    }
}
