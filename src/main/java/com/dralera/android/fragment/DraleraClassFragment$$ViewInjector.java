/*
 * Binds the four views DraleraClassFragment uses (progress bar, WebView, loading overlay and
 * swipe-refresh layout) by resource id from the inflated layout, and clears them again in reset.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class DraleraClassFragment$$ViewInjector<T extends com.dralera.android.fragment.DraleraClassFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    // Nulls the fields so the fragment keeps no views once they are released.
    target.mProgressBar = null;
    target.mWebView = null;
    target.mLoading = null;
    target.mSwipeRefreshLayout = null;
  }
}
