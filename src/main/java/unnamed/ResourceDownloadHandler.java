/*
 * Receives an asynchronous download and stores the response bytes in the web resource cache, keyed
 * by its URL; a failure is only logged.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ResourceDownloadHandler extends AsyncHttpResponseHandler {
    final String url;

    ResourceDownloadHandler(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] resp) {
        WebResourceCache.putResource(this.url, resp);
    }

    @Override
    public void onFailure(int status, Header[] headers, byte[] resp, Throwable err) {
        Logger.logError("下载图片资源失败:" + url);
    }
}
