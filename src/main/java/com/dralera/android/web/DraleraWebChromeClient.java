/*
 * Sends WebView console output to the app's debug log, and passes page-load progress to the owning
 * view's listener when one is set.
 */
package com.dralera.android.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.Logger;

class DraleraWebChromeClient extends WebChromeClient {

    final DraleraWebView webView;

    DraleraWebChromeClient(DraleraWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        String logTag = "[DraleraWebView]";

        Logger.logDebug(logTag, message + " -- From line " + lineNumber + " of " + sourceID);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener is read on each call, so setting or clearing it on the view takes effect at
        // once.
        if (webView.progressListener != null) {
            webView.progressListener.onProgressChanged(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
