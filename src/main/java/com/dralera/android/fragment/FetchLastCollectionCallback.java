/*
 * On completion, posts an UpdateLastCollectionRunnable through the fragment's web view, so the
 * loading view and favorites page are updated on that view's UI thread; the returned bundle is
 * always null.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import org.json.JSONArray;

import unnamed.BundleTransform;

class FetchLastCollectionCallback implements BundleTransform {
	final HistoryQuestionFragment fragment;
	final JSONArray qids;

	FetchLastCollectionCallback(HistoryQuestionFragment fragment, JSONArray qids) {
		this.fragment = fragment;
		this.qids = qids;
	}

	@Override
	public Bundle transform(Bundle bundle) {
		fragment.webView.post(new UpdateLastCollectionRunnable(this));
		return null;
	}
}
