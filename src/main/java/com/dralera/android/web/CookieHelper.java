/*
 * Copies the cookies held by the shared HTTP client store into the WebView cookie manager, so
 * pages send the same cookies, and clears that store on request. Both methods synchronize on the
 * class, so a copy and a clear never interleave.
 */
package com.dralera.android.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.List;

import org.apache.http.cookie.Cookie;
import unnamed.EventReporter;

public class CookieHelper {
    public synchronized static void syncCookies(Context context) {
        List<Cookie> cookies = HttpClientManager.getCookies();
        int size = cookies.size();

        // The sync manager must exist before getInstance() is called at the end. It flushes the
        // cookie manager to storage on older platforms.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        for (int i = 0; i < size; i++) {
            Cookie cookie = cookies.get(i);
            // Only name, value and domain are copied. Expiry is not copied, so the WebView holds
            // these as session cookies.
            String cookieString = cookie.getName() + "=" + cookie.getValue()
                    + "; domain=" + cookie.getDomain();

            cookieManager.setCookie(cookie.getDomain(), cookieString);
        }

        CookieSyncManager.getInstance().sync();
    }

    public synchronized static void clearCookies() {
        try {
            HttpClientManager.clearCookieStore();
        } catch (Exception e) {
            EventReporter.logException("[DeleteCookie]", e);
        }
    }

}
