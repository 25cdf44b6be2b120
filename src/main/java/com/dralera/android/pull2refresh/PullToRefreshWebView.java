/*
 * Pull-to-refresh wrapper around a DraleraWebView with id web_content, and each constructor
 * installs a WebViewRefreshListener. The pull-start check needs a vertical scroll of zero. The
 * pull-end check compares the bottom of the scrolled viewport with the content height multiplied
 * by the view's scale.
 */
package com.dralera.android.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dralera.android.web.DraleraWebView;
import com.telvivia.apptifen2016.R;

public class PullToRefreshWebView extends PullToRefreshBase {
    private final OnRefreshListener refreshListener = new WebViewRefreshListener(this);

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    public PullToRefreshWebView(Context context) {
        super(context);
        setupRefreshListener();
    }

    public PullToRefreshWebView(Context context, int mode) {
        super(context, mode);
        setupRefreshListener();
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        setOnRefreshListener(refreshListener);
    }

    protected DraleraWebView createWebView(Context context, AttributeSet attrs) {
        DraleraWebView webView = new DraleraWebView(context);
        webView.setId(R.id.web_content);
        return webView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return ((DraleraWebView) refreshableView).getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        float webCotentHeight = ((DraleraWebView) refreshableView).getContentHeight();
        // The scaled content height is truncated to int. For example, a height of 1000 at scale
        // 1.5 gives 1500, so an 800-pixel-high view reaches the end once scrollY is 700 or more.
        int realContentHeight = (int) (webCotentHeight * ((DraleraWebView) refreshableView).getScale());
        int scrollY = ((DraleraWebView) refreshableView).getScrollY();
        return (((DraleraWebView) refreshableView).getHeight() + scrollY) >= realContentHeight;
    }
}
