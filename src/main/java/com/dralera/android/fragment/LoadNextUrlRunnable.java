/*
 * Loads the JavaScript URL built from the next question ids into the exercise web view, skipping
 * it if the view is null.
 */
package com.dralera.android.fragment;

class LoadNextUrlRunnable implements Runnable {
	final NextQuestionIdsCallback owner;
	final String url;

	LoadNextUrlRunnable(NextQuestionIdsCallback owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		if (owner.fragment.mWebView != null) {
			owner.fragment.mWebView.loadUrl(url);
		}
	}
}
