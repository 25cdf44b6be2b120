/*
 * Caches downloaded web resources in a 50 MB disk cache named tifenweb, keyed by HashUtils.hashKey
 * of the URL. preload posts a task to DaemonDispatcher. When that task runs, the URL is fetched
 * with AsyncHttpClient only if it is not cached yet, and ResourceDownloadHandler stores the bytes
 * on success.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;

public class WebResourceCache implements TaskCallback {

    private static DiskCache cache = null;

    private final String url;

    public static synchronized void initCache(boolean debug) {
        if (WebResourceCache.cache == null) {
            WebResourceCache.cache = new DiskCache("tifenweb", 50);
        }
    }


    public static boolean hasResource(String url) {
        // Each accessor creates the cache on first use, so callers need not call initCache
        // beforehand.
        if (WebResourceCache.cache == null) WebResourceCache.initCache(false);
        return WebResourceCache.cache != null && WebResourceCache.cache.hasItem2(HashUtils.hashKey(url));
    }

    public static synchronized boolean putResource(String url, byte[] data) {
        if (WebResourceCache.cache == null) WebResourceCache.initCache(false);
        return WebResourceCache.cache.putBytes(HashUtils.hashKey(url), data);
    }

    public static synchronized byte[] getResource(String url) {
        if (WebResourceCache.cache == null) WebResourceCache.initCache(false);
        return WebResourceCache.cache.getBytes(HashUtils.hashKey(url));
    }

    private static void downloadResource(String url) {
        // Below SDK level 11 nothing is downloaded and no error is reported.
        if (CommonUtils.getSdkVersion() < 11) return;

        // A URL already in the cache is not fetched again.
        if (!WebResourceCache.hasResource(url)) {
            Log.d("[WebResourceCache]", "start downloading resource: " + url);
            AsyncHttpClient httpClient = new AsyncHttpClient();
            httpClient.get(url, new ResourceDownloadHandler(url));
        }
    }


    public WebResourceCache(String url) {
        this.url = url;
    }

    public static void preload(final String url) {
        WebResourceCache front = new WebResourceCache(url);
        DaemonDispatcher.post(front);
    }

    @Override
    public void onDaemonMessage(int operation, int arg1, Bundle bundle) {
        WebResourceCache.downloadResource(this.url);
    }
}
