/*
 * A WebView subclass that sets itself up for the app's HTML pages and sends a shared map of values
 * as extra HTTP headers with each loadUrl. The static map of channel, package, version, stage and
 * year is filled once when the class loads, and setStage and setYear change entries for every
 * instance afterward. Each constructor runs initWebView, which syncs cookies, installs the custom
 * clients and two JavaScript bridges, and turns on storage, caching and file access. Local pages
 * are read as text from the "app/" assets folder and loaded under a base URL taken from
 * DraleraWebViewClient, so relative links resolve against it.
 */
package com.dralera.android.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgentJSInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.CacheDirs;
import unnamed.CommonUtils;
import unnamed.Logger;
import unnamed.UserInfo2;

public class DraleraWebView extends WebView {

    /**
     * Static and shared by every instance; the keys go out as header names on loadUrl.
     */
    private static HashMap<String, String> commonParams = new HashMap<String, String>();

    static {
        commonParams.put("channel", ApiConfig.getChannel());
        commonParams.put("pkg", ApiConfig.getPkg());
        commonParams.put("ver", ApiConfig.getVer());
        commonParams.put("stage", AppSettings.getStage());
        commonParams.put("year", UserInfo2.getYearString());
    }

    public static void setStage(String stage) {
        // A null value is ignored, so the previous stage stays in effect.
        if (stage != null && commonParams != null) {
            commonParams.put("stage", stage);
        }
    }

    public static void setYear(String year) {
        // As with stage, a null year leaves the old value in place.
        if (year != null && commonParams != null) {
            commonParams.put("year", year);
        }
    }

    ProgressListener progressListener;
    SwipeListener gestureListener;
    private GestureDetector gestureDetector;

    public DraleraWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public DraleraWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);

    }

    @Override
    public void loadUrl(String url) {
        // The overload that takes headers exists only from API level 8, so older devices load
        // without them.
        if (CommonUtils.getSdkVersion() < 8) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, commonParams);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(Context context) {
        // Cookies are synced before the clients are attached and before any page can load.
        CookieHelper.syncCookies(context);
        setWebViewClient(new DraleraWebViewClient(context));
        DraleraWebChromeClient webChromeClient = new DraleraWebChromeClient(this);
        setWebChromeClient(webChromeClient);
        // The same chrome client instance is handed to the analytics bridge; the bridge object
        // itself is not kept here.
        new MobclickAgentJSInterface(context, this, webChromeClient);
        WebSettings setting = getSettings();
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setLoadsImagesAutomatically(true);
        setting.setDatabaseEnabled(true);
        // Web databases live in a "webdb" path under the app's own database directory.
        setting.setDatabasePath(context.getDatabasePath("webdb")
                .getAbsolutePath());
        // setAllowContentAccess is only available from API 11.
        if (Build.VERSION.SDK_INT > 10) {
            setting.setAllowContentAccess(true);
        }

        setting.setDomStorageEnabled(true);
        // 1024 * 8192 = 8,388,608 bytes, an 8 MiB application cache limit.
        setting.setAppCacheMaxSize(1024 * 8192);
        setting.setAppCachePath(CacheDirs.getResourceDir(context)
                .getAbsolutePath());
        setting.setAppCacheEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(false);
        BaseJsInterface jsInterface = new BaseJsInterface();
        // Page scripts reach BaseJsInterface as window.nativeCommon.
        addJavascriptInterface(jsInterface, "nativeCommon");
        // Alpha 1 out of 255 makes the background almost fully transparent black.
        setBackgroundColor(Color.argb(1, 0, 0, 0));
        // Available from API 16; it lets scripts in file pages read from any origin.
        if (Build.VERSION.SDK_INT > 15) {
            setting.setAllowUniversalAccessFromFileURLs(true);
        }
        // Fed from onTouchEvent; swipes are reported through SwipeGestureListener, which holds
        // this view.
        gestureDetector = new GestureDetector(context,
                new SwipeGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // make sure we intercept touch event at the webpage
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int scorllY = this.getScrollY();
            this.scrollTo(this.getScrollX(), this.getScrollY() + 1);
            this.scrollTo(this.getScrollX(), scorllY);
        }
        // The detector sees every event first, but its result is ignored, so a swipe never stops
        // the WebView's own handling.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnGestureDetectorListener(SwipeListener listener) {
        this.gestureListener = listener;

    }

    /**
     * Loads a page from the "app/" assets folder.
     */
    public void loadPage(String fileName) {
        // Null params mean the page loads under the plain base URL with no query.
        loadPageWithParams(fileName, null);
    }

    /**
     * Loads a page from the "app/" assets folder with the given base URL.
     */
    public void loadPageWithBaseUrl(String fileName, String baseUrl) {
        // A null file name loads null data under the given base URL; otherwise readAsset's text is
        // loaded, which is null if the asset could not be read.
        if (fileName == null)
            loadDataWithBaseURL(baseUrl, null, "text/html", "UTF-8", null);
        else
            loadDataWithBaseURL(baseUrl,
                    readAsset(getContext(), fileName), "text/html", "UTF-8",
                    null);
    }

    /**
     * Loads a page from the "app/" assets folder, appending the params to
     * its base URL.
     */
    public void loadPageWithParams(String fileName, List<? extends NameValuePair> params) {
        // The file name is appended directly to the client's base URL, so the page resolves
        // relative links as if served from that address.
        String baseUrl = DraleraWebViewClient.getBaseUrl() + fileName;
        String data = readAsset(getContext(), fileName);
        if (params == null) {
            loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
        } else {
            // The query text is the list's toString form passed through Uri.parse and back to a
            // string; the log line records both forms.
            String s = Uri.parse(params.toString()).toString();
            Logger.logInfo("before format:" + params.toString()
                    + "---after format:" + s);
            loadDataWithBaseURL(baseUrl + "?" + s, data, "text/html", "UTF-8",
                    null);
        }
    }

    public String readAsset(Context context, String filePath) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        try {
            // Asset paths are relative to the "app/" folder; a missing asset makes open throw,
            // which the catch below turns into null.
            json = context.getAssets().open("app/" + filePath);
            if (json == null)
                return null;
            BufferedReader in = new BufferedReader(new InputStreamReader(json));

            String str;
            while ((str = in.readLine()) != null) {
                // readLine drops each line ending and this re-adds '\n', so "\r\n" endings become
                // '\n' and a file without a final newline gains one.
                buf.append(str).append('\n');
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the asset stream also ends the reader built on top of it.
            if (json != null) {
                try {
                    json.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
