/*
 * Holds one shared asynchronous and one synchronous client from the async-http library, both
 * created lazily with the same timeout, user agent, proxy and fixed headers. The headers are
 * channel, package, version, stage, year and referer. Both clients share one persistent cookie
 * store. The async client is always built first, because init creates the cookie store the sync
 * client is given. Request helpers choose a client, and the static setters push header and proxy
 * changes into whichever clients exist. CookieHelper reads this store to copy cookies into the
 * WebView.
 */
package com.dralera.android.web;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.Date;
import java.util.List;

import unnamed.Logger;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.UserInfo2;
import com.dralera.android.preference.PreferenceHelper;

public class HttpClientManager {
    private static AsyncHttpClient asyncClient = null;
    private static SyncHttpClient syncClient = null;

    /**
     * Created once in init and shared by both clients, so cookies one client receives are sent by
     * the other. Clearing the store affects both.
     */
    private static PersistentCookieStore cookieStore = null;

    /**
     * Only the first call does any work. Later calls are ignored, even with another context. The
     * timeout is 30 * 1000 = 30000 ms.
     */
    protected synchronized static void init(Context context) {
        if (asyncClient == null) {
            cookieStore = new PersistentCookieStore(context);

            asyncClient = new AsyncHttpClient();
            asyncClient.setTimeout(30 * 1000);
            asyncClient.addHeader("channel", ApiConfig.getChannel());
            asyncClient.addHeader("pkg", ApiConfig.getPackageName());
            asyncClient.addHeader("ver", ApiConfig.getVersionName());
            asyncClient.addHeader("stage", AppSettings.getStage());
            asyncClient.addHeader("year", UserInfo2.getYearString());
            asyncClient.addHeader("Referer", AppSettings.stageController.getBaseUrl());

            asyncClient.setUserAgent("android mobile browser");
            asyncClient.setCookieStore(cookieStore);

            // At this point syncClient may still be null. It gets the proxy from the preference
            // when it is built.
            setProxy(PreferenceHelper.getProxy(context));
        }
    }

    /**
     * Synchronized with init on the class, so two threads cannot build two sync clients. The
     * header values are read again here, so a stage or year changed since init is picked up.
     */
    protected synchronized static SyncHttpClient getOrCreateSyncClient(Context context) {
        if (syncClient != null) {
            return syncClient;
        }

        init(context);
        syncClient = new SyncHttpClient();
        syncClient.setTimeout(30 * 1000);
        syncClient.addHeader("channel", ApiConfig.getChannel());
        syncClient.addHeader("pkg", ApiConfig.getPackageName());
        syncClient.addHeader("ver", ApiConfig.getVersionName());
        syncClient.addHeader("stage", AppSettings.getStage());
        syncClient.addHeader("year", UserInfo2.getYearString());
        syncClient.addHeader("Referer", AppSettings.stageController.getBaseUrl());

        syncClient.setUserAgent("android mobile browser");
        syncClient.setCookieStore(cookieStore);

        setProxy(PreferenceHelper.getProxy(context));

        return syncClient;
    }

    /**
     * Sets the default-route proxy on the underlying Apache client of each client that already
     * exists. A client built later reads the proxy preference in its own creation code instead.
     */
    public static void setProxy(HttpHost proxy) {
        if (asyncClient != null) {
            asyncClient.getHttpClient().getParams().setParameter("http.route.default-proxy", proxy);
        }

        if (syncClient != null) {
            syncClient.getHttpClient().getParams().setParameter("http.route.default-proxy", proxy);
        }
    }

    public static void setStage(String stage) {
        // A null stage leaves the headers unchanged. A client not yet built takes its stage from
        // AppSettings when created, not from this call.
        if (stage != null && asyncClient != null)
            asyncClient.addHeader("stage", stage);
        if (stage != null && syncClient != null)
            syncClient.addHeader("stage", stage);
    }

    public static void setYear(String year) {
        // Same rules as setStage: null is ignored, and a client built later reads its year from
        // UserInfo2.
        if (year != null && asyncClient != null)
            asyncClient.addHeader("year", year);
        if (year != null && syncClient != null)
            syncClient.addHeader("year", year);
    }

    private static AsyncHttpClient getOrCreateAsyncClient(Context context) {
        if (asyncClient == null) {
            init(context);
        }
        return asyncClient;
    }

    /**
     * A handler made on a thread without a looper (a background task) answers synchronously, which
     * only the sync client takes; the request then runs on that thread. The async client is made
     * first, as it holds the cookie store both share.
     */
    private static AsyncHttpClient getClient(Context context, AsyncHttpResponseHandler responseHandler) {
        AsyncHttpClient client = getOrCreateAsyncClient(context);
        return responseHandler.getUseSynchronousMode() ? getSyncClient(context) : client;
    }

    private static SyncHttpClient getSyncClient(Context context) {
        if (syncClient == null) {
            getOrCreateSyncClient(context);
        }
        return syncClient;
    }

    public static void clearCookieStore() {
        if (cookieStore != null) {
            cookieStore.clear();
        }
    }

    public static RequestHandle getAsync(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // getAsync goes through getClient, so a synchronous handler still runs on the sync client
        // despite the method name.
        return getClient(context, responseHandler).get(null, url, params, responseHandler);
    }

    public static RequestHandle getSync(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // getSync and postSync always use the sync client, which runs the request on the calling
        // thread.
        return getSyncClient(context).get(null, url, params, responseHandler);
    }

    public static RequestHandle postAsyncWithBody(Context context, String url, HttpEntity entity, String contentType, AsyncHttpResponseHandler responseHandler) {
        return getClient(context, responseHandler).post(null, url, entity, contentType, responseHandler);
    }

    public static RequestHandle postAsync(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        return getClient(context, responseHandler).post(null, url, params, responseHandler);
    }

    public static RequestHandle postSync(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        return getSyncClient(context).post(null, url, params, responseHandler);
    }

    public static List<Cookie> getCookies() {
        if (cookieStore == null) {
            // Initializes from the app context on first use, so cookies persisted in earlier runs
            // are available before any request is made.
            init(AppSettings.getAppContext());
        }

        return cookieStore.getCookies();
    }

    public static void addCookie(String name, String value, String domain, Date expiryDate) {
        if (cookieStore == null) {
            init(AppSettings.getAppContext());
        }

        // A null domain is logged and no cookie is added.
        if (domain == null) {
            Logger.logError("domain can not be null !");
            return;
        }

        BasicClientCookie cookie = new BasicClientCookie(name, value);

        String newDomain = domain;
        if (domain.contains("http:")) {
            newDomain = domain.split("http://")[1];
        } else if (domain.contains("https:")) {
            newDomain = domain.split("https://")[1];
        }

        if (newDomain.contains("/")) {
            newDomain = newDomain.split("/")[0];
        }
        if (newDomain.contains(":")) {
            newDomain = newDomain.split(":")[0];
        }
        cookie.setDomain(newDomain);
        Logger.logDebug("set domain " + domain);
        cookie.setPath("/");
        cookie.setExpiryDate(expiryDate);

        cookieStore.addCookie(cookie);
    }

}
