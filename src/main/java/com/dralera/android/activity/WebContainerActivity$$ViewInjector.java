/*
 * Binds WebContainerActivity's toolbar, web view, progress bar and swipe-refresh layout to views
 * found by id in the source; reset nulls all four. Every lookup is required, so a layout lacking
 * any of these ids makes inject fail before onCreate uses the fields.
 */
package com.dralera.android.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import com.dralera.android.web.DraleraWebView;
import com.telvivia.apptifen2016.R;

public class WebContainerActivity$$ViewInjector<T extends com.dralera.android.activity.WebContainerActivity>
    implements butterknife.ButterKnife.Injector<T>
{

    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T target, Object source)
    {
        target.mToolBar = (Toolbar)finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
        // castView checks that the found view fits the field's type, and the description string
        // names the field in the error when it does not.
        target.mWebView = (DraleraWebView)finder.castView(finder.findRequiredView(source, R.id.content_webview, "field 'mWebView'"), R.id.content_webview, "field 'mWebView'");
        target.mProgressBar = (ProgressBar)finder.castView(finder.findRequiredView(source, R.id.numberprogressbar, "field 'mProgressBar'"), R.id.numberprogressbar, "field 'mProgressBar'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout)finder.castView(finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void reset(T target)
    {
        // Clearing every field releases the views, including the web view, when the activity lets
        // them go.
        target.mToolBar = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mSwipeRefreshLayout = null;
    }
}
