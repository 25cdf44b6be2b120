/*
 * Answers a pull in either direction by reloading the web view held by the target; the direction
 * is ignored.
 */
package com.dralera.android.pull2refresh;

import com.dralera.android.web.DraleraWebView;

class WebViewRefreshListener implements OnRefreshListener {

    final PullToRefreshWebView webView;

    WebViewRefreshListener(PullToRefreshWebView target) {
        this.webView = target;
    }

    @Override
    public void onRefresh(Mode refreshView) {
        ((DraleraWebView) webView.getRefreshableView()).reload();
    }
}
