/*
 * Hides the history fragment's empty view and shows its pull-refresh web view, checking each for
 * null so that a missing view is skipped.
 */
package com.dralera.android.fragment;

import android.view.View;

class HideEmptyRunnable implements Runnable {
	final HistoryQuestionFragment fragment;

	HideEmptyRunnable(HistoryQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.mEmptyView != null) {
			fragment.mEmptyView.setVisibility(View.GONE);
		}
		if (fragment.mPullRefreshWebView != null) {
			fragment.mPullRefreshWebView.setVisibility(View.VISIBLE);
		}
	}
}
