/*
 * Answers a pull-to-refresh by posting a PullRefreshRunnable to the history fragment with a 1000
 * ms delay.
 */
package com.dralera.android.fragment;

class PullRefreshListener implements com.dralera.android.pull2refresh.OnRefreshListener {
	final HistoryQuestionFragment fragment;

	PullRefreshListener(HistoryQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(com.dralera.android.pull2refresh.Mode refreshView) {
		fragment.postRunnableDelayed(new PullRefreshRunnable(this), 1000L);
	}
}
