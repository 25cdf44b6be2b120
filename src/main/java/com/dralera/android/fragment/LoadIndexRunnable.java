/*
 * Loads index.html into the exercise web view, passing the page list given at construction as
 * parameters.
 */
package com.dralera.android.fragment;

import java.util.List;

class LoadIndexRunnable implements Runnable {
	final ExerciseWebFragment fragment;
	final List pages;

	LoadIndexRunnable(ExerciseWebFragment fragment, List pages) {
		this.fragment = fragment;
		this.pages = pages;
	}

	@Override
	public void run() {
		fragment.mWebView.loadPageWithParams("index.html", pages);
	}
}
