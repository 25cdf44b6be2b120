/*
 * After the delayed refresh, marks loading finished, asks the page's config.loadItem() to reload
 * its items and ends the pull-refresh indicator.
 */
package com.dralera.android.fragment;

class PullRefreshRunnable implements Runnable {
	final PullRefreshListener owner;

	PullRefreshRunnable(PullRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.loadFinished = true;
		owner.fragment.webView.loadUrl("javascript:config.loadItem()");
		owner.fragment.mPullRefreshWebView.onRefreshComplete();
	}
}
