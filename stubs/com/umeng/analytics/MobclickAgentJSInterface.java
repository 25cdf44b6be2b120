// Stand-in for MobclickAgentJSInterface of the Umeng analytics SDK (the served analytics 6.1.4 jar
// has no such class): lets the pages of a WebView count Umeng events through the served
// MobclickAgent.
package com.umeng.analytics;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Registers itself on the WebView as the JavaScript object "MobclickAgent".
 */
public class MobclickAgentJSInterface {
    private final Context context;

    public MobclickAgentJSInterface(Context context, WebView webView, WebChromeClient webChromeClient) {
        this.context = context;
        webView.addJavascriptInterface(this, "MobclickAgent");
    }

    /**
     * Called by page script: counts one event.
     */
    @JavascriptInterface
    public void onEvent(String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
