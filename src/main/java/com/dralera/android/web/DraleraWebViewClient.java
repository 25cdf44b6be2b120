/*
 * Steers navigation and resource loading for the app's WebViews. URL overrides send a custom chat
 * scheme to an installed app or its web page, and move order pages reached from the product list
 * into a container activity. They also open the dialer for one fixed number. Resource interception
 * serves picture-host images from a byte cache, files under baseUrl from the "app/" assets, and
 * any other http URL whose path matches an asset from that asset, adding a one-day cache header.
 * Non-http requests are handed to other apps, and load errors show a bundled 404 page.
 */
package com.dralera.android.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralera.android.activity.WebContainerActivity;
import com.dralera.base.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.EventReporter;
import unnamed.CommonUtils;
import unnamed.WebResourceCache;

public class DraleraWebViewClient extends WebViewClient {
    private static String logTag = "[WebViewClient]";
    /**
     * Prefix of URLs served from the packaged "app/" asset folder, as used by getAppAssetResponse.
     */
    private static String baseUrl = "http://www.quiz.example/static/app/";
    /**
     * Asset bytes keyed by asset path, with no entry ever removed. A read that returns null is
     * stored as null, so that path is not read again.
     */
    private static HashMap<String, byte[]> assetCache = new HashMap<String, byte[]>();
    private static HashMap<String, String> defaultHeaders = new HashMap<String, String>();

    static{
        defaultHeaders.put("Cache-Control", "max-age=" + 24 * 60 * 60);
    }

    /**
     * The field is static, so a change affects later interceptions in every client instance.
     */
    public static void setBaseUrl(String baseUrl) {
        DraleraWebViewClient.baseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return DraleraWebViewClient.baseUrl;
    }

    /**
     * Used only to open non-http URLs from shouldInterceptRequest. When it is null, those URLs are
     * logged but not opened.
     */
    private Context context = null;

    public DraleraWebViewClient(Context context){
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Any exception from the handler is swallowed and false is returned, so the WebView
            // loads the URL itself. A malformed chat query or a context that is not a BaseActivity
            // causes such an exception.
            return handleUrlOverride(view, url);
        } catch (Exception e) {
        }
        return false;
    }

    private boolean handleUrlOverride(WebView view, String url) {
        if (url != null && url.startsWith("mqqwpa://")) {
            Context context = view.getContext();
            if (null != context) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Without a "?", indexOf returns -1, so the substring starts at 0 and the whole
                // URL is treated as the query.
                String query = url.substring(url.indexOf("?") + 1, url.length());
                String[] querys = query.split("&");
                HashMap<String, String> hashMap = new HashMap<String, String>();
                for (String s : querys) {
                    hashMap.put(s.split("=")[0], s.split("=")[1]);
                }

                // A missing uin gives null, which the concatenation below writes as the text
                // "null".
                String uin = hashMap.get("uin");
                intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + uin));

                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                // If no installed activity handles the chat URI, the same intent is pointed at a
                // web page for that uin, so a browser opens it instead.
                if (list == null || list.size() == 0) {
                    String qqWeb = "http://crm2.qq.com/page/portalpage/wpa.php?uin=" + uin + "&aty=0&a=0&curl=&ty=1";
                    intent.setData(Uri.parse(qqWeb));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else {
                return false;
            }
        }
        // An order URL without the product-list path opens in a container activity for a result
        // when history entry 0 or 1 (the two oldest) is the product list. This view then does not
        // load it. An order URL that also holds the product-list path is different. If this view
        // has more than one history entry inside a WebContainerActivity, that activity returns the
        // URL as its result and finishes.
        if (url != null && url.contains("/order")) {
            WebBackForwardList wb = view.copyBackForwardList();

            int count = 0;

            if (!url.contains("/store/products/index")) {
                count = Math.min(2, wb.getSize());
                boolean payFlag = false;
                for (int i = 0; i < count; i++) {
                    WebHistoryItem whi = wb.getItemAtIndex(i);
                    String url2 = whi.getUrl();
                    if (url2.contains("/store/products/index")) {
                        payFlag = true;
                        break;
                    }
                }

                if (payFlag) {
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), WebContainerActivity.class);
                    intent.putExtra("tag_url", url);
                    intent.putExtra("tag_title", " ");
                    intent.putExtra("tag_refresh", false);
                    // A context that is not a BaseActivity throws here. shouldOverrideUrlLoading
                    // catches the exception and lets the WebView load the URL.
                    BaseActivity baseActivity = (BaseActivity)view.getContext();
                    // The request code lets the calling activity's onActivityResult recognize this
                    // launch.
                    baseActivity.startActivityForResult(intent, 8228);
                    return true;
                }
            } else {
                // When there is only one history entry, or the context is not a container, control
                // falls through to return false and the WebView loads the URL.
                if (wb.getSize() > 1) {
                    Context ct = view.getContext();
                    if (ct instanceof WebContainerActivity) {
                        ((WebContainerActivity)ct).returnResultAndFinish(url);
                        return true;
                    }
                }
            }
        } else if (url != null && url.startsWith("tel:")) {
            try {
                if (url.length() > "tel:".length()) {
                    String tel = url.trim();
                    if ("4000000000".equals(tel.substring("tel:".length(), tel.length()))) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri tels = Uri.parse(tel);
                        intent.setData(tels);
                        view.getContext().startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The framework default passes the request's URL to the String overload below, so API 21+
        // and older platforms run the same logic.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (url == null) {
            return null;
        }

        // Lower-casing is used only for the scheme test. The prefix and suffix checks below use
        // the original URL and are case sensitive.
        String lowerUrl = url.toLowerCase();

        WebResourceResponse resp = null;
        // A non-http URL is sent out as a VIEW intent, and null is returned, leaving the load to
        // the WebView. This runs for every such request, including subresources.
        if (!(lowerUrl.startsWith("http") || lowerUrl.startsWith("https"))) {
            openExternalUrl(url);
        } else {
            // Requests under /api/v1 are never intercepted. Other URLs try the picture cache
            // first, then app assets under baseUrl, then an asset at the URL's path on any host.
            if (!url.contains("/api/v1")) {
                if (url.startsWith("http://pic.quiz.example/")) {
                    resp = getPicResponse(url, true);
                } else {
                    if (url.startsWith(baseUrl)) {
                        if (url.endsWith(".appcache")) {
                            resp = getAppAssetResponse(view.getContext(), url);
                        } else {
                            resp = getAppAssetResponse(view.getContext(), url);
                        }
                    }
                }
                if (resp == null) {
                    resp = getLocalResponse(view.getContext(), url);
                }

                // Response headers can only be set from API 21. Each served response gets max-age
                // 24*60*60 = 86400 seconds, one day.
                if (resp != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Map<String, String> headerMapping = resp.getResponseHeaders();
                    if (headerMapping == null) {
                        headerMapping = new HashMap<String, String>();
                    }
                    headerMapping.put("Cache-Control", "max-age=" + 24 * 60 * 60);
                    resp.setResponseHeaders(headerMapping);
                }

            }
        }

        return resp;
    }

    private void openExternalUrl(String url) {
        try {
            // Exceptions, such as no activity handling the scheme, are printed and ignored.
            // NEW_TASK is needed because the stored context may not be an activity.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            Logger.logDebug(url);
            if (null != this.context) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static WebResourceResponse getPicResponse(String url, boolean cached) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (WebResourceCache.hasResource(url)) {
                WebResourceResponse resp;
                byte[] mBody = WebResourceCache.getResource(url);
                InputStream mInputStream = new ByteArrayInputStream(mBody);
                resp = new WebResourceResponse("image/*", "UTF-8", mInputStream);
                Log.d(DraleraWebViewClient.logTag, "get a web resource from cache");
                return resp;
            } else {
                if (cached || NetworkUtils.isNetworkAvailable()) {
                    WebResourceCache.preload(url);
                }
            }
        }
        return null;
    }

    private static WebResourceResponse getLocalResponse(Context context, String url) {
        WebResourceResponse response = null;
        try {
            // getFile returns the path plus any query, so a URL with a query string does not match
            // an asset. Malformed URLs are printed and give null.
            URL localUrl = new URL(url);
            String localPath = localUrl.getFile();

            if (localPath != null) {
                // The leading slash is dropped to make an asset-relative path. A URL with path
                // /js/lib.js looks up asset "js/lib.js".
                if (localPath.startsWith("/")) {
                    localPath = localPath.substring(1, localPath.length());
                }
                if (localPath != null) {
                    response = loadAssetResponse(context, localPath);
                }
                if (response != null) {
                    Logger.logError(logTag, "hit a local store for js/css library - " + url);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * The MIME type is chosen by the path ending. JavaScript is served as text/plain and every
     * image ending as image/png. A path with none of the listed endings, or with null bytes, gives
     * null, so the WebView loads it normally. An IOException is reported and nothing is cached for
     * that path.
     */
    @TargetApi(11)
    private static WebResourceResponse loadAssetResponse(Context context, String localPath) {
        WebResourceResponse response = null;
        try {
            byte[] fileBytes = null;
            if(assetCache.containsKey(localPath)){
                fileBytes = assetCache.get(localPath);
            } else {
                fileBytes = CommonUtils.readAssetBytes(context, localPath);
                assetCache.put(localPath, fileBytes);
            }

            InputStream mInputStream = null;
            if (fileBytes != null) {
                // A new stream is made per call, so the same cached array can back any number of
                // responses.
                mInputStream = new ByteArrayInputStream(fileBytes);
            }
            String mimeType = null;
            if (localPath.endsWith("css")) {
                mimeType = "text/css";
            } else if (localPath.endsWith("js")) {
                mimeType = "text/plain";
            } else if (localPath.endsWith("png") || localPath.endsWith("jpg") || localPath.endsWith("gif")) {
                mimeType = "image/png";
            } else if (localPath.endsWith("otf")) {
                mimeType = "font/opentype";
            } else if (localPath.endsWith(".appcache")) {
                mimeType = "text/cache-manifest";
            }
            if (mimeType != null && mInputStream != null) {
                response = new WebResourceResponse(mimeType, "UTF-8", mInputStream);
            }
        } catch (IOException e) {
            EventReporter.logException("[Web Assets]", e);
        }
        return response;
    }

    private static WebResourceResponse getAppAssetResponse(Context context, String url) {
        // Precondition: the URL starts with baseUrl, or the substring cuts the wrong part. The
        // prefix is replaced with "app/": baseUrl followed by "js/main.js" becomes asset
        // "app/js/main.js".
        return loadAssetResponse(context, "app/" + url.substring(baseUrl.length()));
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.logInfo("failingUrl:"+failingUrl);
        // The cast assumes this client is attached only to a DraleraWebView. The bundled 404 page
        // name and the failing URL go to loadPageWithBaseUrl.
        DraleraWebView draleraWebView = (DraleraWebView)view;
        String assetsUrl = "404.html";
        draleraWebView.loadPageWithBaseUrl(assetsUrl, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
