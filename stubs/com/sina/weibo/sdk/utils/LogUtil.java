// Stand-in for LogUtil of the Sina Weibo SDK (not served by any registry): its log helper.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
