/*
 * Listens for scroll changes on the class fragment's web view. Each change reads the vertical
 * scroll offset and disables the fragment's swipe-refresh layout.
 */
package com.dralera.android.fragment;

import android.view.ViewTreeObserver;

class WebViewScrollListener implements ViewTreeObserver.OnScrollChangedListener{
    final DraleraClassFragment fragment;

    WebViewScrollListener(DraleraClassFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = fragment.mWebView.getScrollY();
        if (scrollY == 0) {
            fragment.mSwipeRefreshLayout.setEnabled(false);
        } else {
            fragment.mSwipeRefreshLayout.setEnabled(false);
        }

    }
}
