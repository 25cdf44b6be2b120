package com.dralera.android.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.List;

import unnamed.amo;
import unnamed.EventReporter;

public class CookieHelper {
    public synchronized static void syncCookies(Context context) {
        List<amo> cookies = HttpClientManager.getCookies();
        int size = cookies.size();

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        for (int i = 0; i < size; i++) {
            amo cookie = cookies.get(i);
            String cookieString = cookie.a() + "=" + cookie.b()
                    + "; domain=" + cookie.f();

            cookieManager.setCookie(cookie.f(), cookieString);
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
