/*
 * Binds the cash screen's toolbar, web view and swipe-refresh layout from the activity's layout,
 * and nulls the same three fields in reset. Each lookup requires the view to be present, and the
 * quoted field name appears only in the Finder's error messages.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.apptifen2016.R;

public class CashActivity$$ViewInjector<T extends CashActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.cash_toolbar, "field 'mToolBar'");
		target.mToolBar = finder.castView(view, R.id.cash_toolbar, "field 'mToolBar'");
		view = finder.findRequiredView(source, R.id.content_webview, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.content_webview, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
	}

	@Override
	public void reset(T target)
	{
		target.mToolBar = null;
		target.mWebView = null;
		target.mSwipeRefreshLayout = null;
	}
}
