/*
 * Shows the web page named by the "tag_url" extra inside a pull-to-refresh container and registers
 * itself as the page's "android" script object. Page load progress drives the refresh spinner, and
 * pulling down reloads the page. Script calls to finishPage, goBack and setPageTitle post
 * runnables or switch to the UI thread instead of touching views directly.
 */
package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.web.ProgressListener;
import com.dralera.android.web.DraleraWebView;
import com.dralera.base.BaseActivity;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import unnamed.Logger;

public class CashActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener ,
		ProgressListener
{

	@InjectView(R.id.cash_toolbar)
	Toolbar mToolBar;

	@InjectView(R.id.content_webview)
	DraleraWebView mWebView;

	@InjectView(R.id.swiperefreshlayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	private String pageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("我的奖品");
		mToolBar.setLogoDescription("我的奖品列表");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

		pageUrl = getIntent().getStringExtra("tag_url");

		mSwipeRefreshLayout.setOnRefreshListener(this);

		mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
		mWebView.addJavascriptInterface(this, "android");
		mWebView.setOnProgressListener(this);

		// A null or empty URL loads nothing, leaving the web view blank.
		if (!TextUtils.isEmpty(pageUrl))
		{
			mWebView.loadUrl(pageUrl);
		}

		WidgetUtils.setupWebView(mWebView);
		Logger.logInfo("mUrl:" + pageUrl);
	}

	@JavascriptInterface
	public void finishPage()
	{
		postRunnable(new CashCloseRunnable(this));
	}

	@Override
	@JavascriptInterface
	public void goBack()
	{
		// Script calls arrive off the UI thread, so the web view is read and navigated only inside
		// this runnable.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// There is no return after posting, so the history check below still runs when the
				// titles match; TITLE is the same text that onCreate sets as the toolbar title.
				if (TITLE.equalsIgnoreCase(mWebView.getTitle()))
				{
					postRunnable(new CashExitRunnable(CashActivity.this));
				}
				if (mWebView.canGoBack())
				{
					WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
					// The index is read before goBack, so index-1 is the entry being returned to;
					// if that lookup throws, the title is read again after 500 ms.
					int index = mWebBackForwardList.getCurrentIndex();
					mWebView.goBack();
					try
					{
						setPageTitle(mWebBackForwardList.getItemAtIndex(index - 1).getTitle());
					}
					catch (Exception e)
					{
						postRunnableDelayed(new PageTitleRunnable(CashActivity.this), 500);
					}
				}
				else
				{
					postRunnable(new CashBackRunnable(CashActivity.this));
				}
			}
		});
	}

	/**
	 * The title is posted as a runnable, so this method can be called from script threads.
	 */
	@JavascriptInterface
	public void setPageTitle(String titleString)
	{
		Logger.logInfo("titleString from js:" + titleString);
		postRunnable(new CashJsCallRunnable(this, titleString));
	}

	@Override
	public boolean shouldSkipPageTracking()
	{
		return false;
	}

	private static final String	TITLE	= "我的奖品";

	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		Log.d("onProgress", "progress is " + progress);
		// At 100 the spinner stops; at any lower value it starts, but only if it is not already
		// running.
		if (progress == 100)
		{
			mSwipeRefreshLayout.setRefreshing(false);
		}
		else
		{
			if (!mSwipeRefreshLayout.isRefreshing())
			{
				mSwipeRefreshLayout.setRefreshing(true);
			}
		}
	}

	@Override
	public void onRefresh()
	{
		// The spinner that the pull started stops once onProgressChanged reports 100 for the
		// reloaded page.
		mWebView.reload();
	}
}
