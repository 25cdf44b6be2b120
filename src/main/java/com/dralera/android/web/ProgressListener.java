/*
 * Callback that receives a DraleraWebView's page-load progress, relayed by DraleraWebChromeClient.
 */
package com.dralera.android.web;

import android.webkit.WebView;

public interface ProgressListener {

    public void onProgressChanged(WebView view, int newProgress);
}
