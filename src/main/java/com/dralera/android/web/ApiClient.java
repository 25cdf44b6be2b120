/*
 * Builds request URLs against one of two base addresses and hands each call to HttpClientManager
 * as a GET or POST, run synchronously or asynchronously. The public entry points differ only in
 * the method code, CDN flag, sync flag, body and content type they pass to doRequest, and all of
 * them use the application context from AppSettings. doRequest checks connectivity first: when
 * offline it reports status 0 to the handler and returns null without sending anything. baseUrl is
 * shared static state, so setBaseUrl changes the target of every later non-CDN request.
 */
package com.dralera.android.web;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.Logger;
import org.apache.http.HttpEntity;

public class ApiClient {
    /**
     * Prefix joined to each non-CDN path by plain concatenation, so a path such as "/user" gives
     * ".../api/v1/user"; paths need their own leading slash.
     */
    private static String baseUrl = "http://www.api-host.example/api/v1";

    /**
     * Not checked for null; a null value makes later URLs begin with the text "null".
     */
    public static void setBaseUrl(String api) {
        baseUrl = api;
    }

    /**
     * Prefix for CDN requests; it has no setter, so it stays fixed for the process.
     */
    private static String cdnBaseUrl = "http://cdn.api-host.example/api/v1";

    /**
     * Sends a request to the API asynchronously.
     */
    public static RequestHandle get(String path, RequestParams params,
            ApiResponseHandler handler) {
        // Method code 1 with the CDN flag false, so this goes to baseUrl as an asynchronous POST
        // of params.
        return getApi(path, params, handler, false);
    }

    public static RequestHandle getCdn(String path, RequestParams params,
            ApiResponseHandler handler) {
        // Passes false as the CDN flag, so the request goes to baseUrl as an asynchronous GET.
        return getWithUrlFlag(path, params, false, handler);
    }

    /**
     * With isCdnUrl true the method code is ignored and an asynchronous GET to the CDN base is
     * made; with false it is an asynchronous POST to baseUrl.
     */
    public static RequestHandle getApi(String path, RequestParams params,
            ApiResponseHandler handler, boolean isCdnUrl) {
        return doRequest(AppSettings.getAppContext(), path,
                1, params, null, null, handler,
                isCdnUrl, false);
    }

    /**
     * Method code 0 gives a GET either way; the flag only picks the base URL and whether channel
     * and pkg are added.
     */
    public static RequestHandle getWithUrlFlag(String path,
            RequestParams params, boolean isCdnUrl, ApiResponseHandler handler) {
        return doRequest(AppSettings.getAppContext(), path,
                0, params, null, null, handler,
                isCdnUrl, false);
    }

    public static RequestHandle post(String path, RequestParams params,
            ApiResponseHandler handler) {
        // Method code 0 with sync true, so this runs HttpClientManager.getSync against baseUrl.
        return doRequest(AppSettings.getAppContext(), path,
                0, params, null, null, handler,
                false, true);
    }

    /**
     * Sends a POST to the API base asynchronously, never through the CDN, so the answer is always
     * fresh.
     */
    public static RequestHandle postNoCache(String path, RequestParams params,
            ApiResponseHandler handler) {
        return doRequest(AppSettings.getAppContext(), path,
                1, params, null, null, handler,
                false, false);
    }

    public static RequestHandle put(String path, RequestParams params,
            ApiResponseHandler handler) {
        // Method code 1 with sync true and no body, so this ends in HttpClientManager.postSync.
        return doRequest(AppSettings.getAppContext(), path,
                1, params, null, null, handler, false,
                true);
    }

    public static RequestHandle postBody(String path, HttpEntity body,
            ApiResponseHandler handler) {
        // A non-null body selects postAsyncWithBody, which runs asynchronously and sends no
        // params; the content type is fixed to JSON.
        return doRequest(AppSettings.getAppContext(), path,
                1, null, body, "application/json",
                handler, false, false);
    }

    // method: 0 sends a GET, 1 a POST; CDN requests are always sent as GET
    private static RequestHandle doRequest(Context context, String path,
            int method, RequestParams params, HttpEntity body,
            String contentType, ApiResponseHandler handler, boolean isCdnUrl,
            boolean sync) {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (!networkAvailable) {
            // The toast appears only if the handler also recorded itself as offline when it was
            // built, so a handler that counted itself online gets no toast here.
            if (!handler.isNetworkAvailable()) {
                Toast.makeText(context, "亲,网络不给力啊...", Toast.LENGTH_SHORT)
                        .show();
            }
            // Status 0 stands for "no connection"; the handler hears it before this method returns
            // null below.
            handler.onFailureStatus(0);
        } else {
            String url = isCdnUrl ? (cdnBaseUrl + path) : (baseUrl + path);
            Logger.logDebug("[AsyncAPI]", "url:" + url);
            if (isCdnUrl) {
                // Channel and pkg are added to every CDN request; when params are given, the
                // caller's own object gains these two entries.
                if (params == null) {
                    params = new RequestParams();
                }
                params.put("channel", ApiConfig.getChannel());
                params.put("pkg", ApiConfig.getPkg());
                RequestHandle requestHandle = null;
                // Codes 0 and 1 share the GET branch; any other code leaves the handle null and
                // sends nothing.
                switch (method) {
                    case 0:
                    case 1:
                        if (sync) {
                            requestHandle = HttpClientManager.getSync(context, url,
                                    params, handler);
                        } else {
                            requestHandle = HttpClientManager.getAsync(context,
                                    url, params, handler);
                        }
                        break;
                }
                return requestHandle;

            } else {
                RequestHandle requestHandle = null;
                // Only 0 and 1 send a request; any other code returns null.
                switch (method) {
                    case 0:
                        if (sync) {
                            requestHandle = HttpClientManager.getSync(context,
                                    url, params, handler);
                        } else
                            requestHandle = HttpClientManager.getAsync(context,
                                    url, params, handler);
                        break;
                    case 1:
                        // A body always goes out asynchronously, whatever sync says, and params
                        // are ignored.
                        if (body != null) {
                            requestHandle = HttpClientManager
                                    .postAsyncWithBody(context, url, body,
                                            contentType, handler);
                        } else {
                            if (sync) {
                                requestHandle = HttpClientManager.postSync(context,
                                        url, params, handler);
                            } else {
                                requestHandle = HttpClientManager.postAsync(context,
                                        url, params, handler);
                            }
                        }
                        break;
                }
                return requestHandle;
            }

        }
        // Reached only on the offline path.
        return null;
    }
}
