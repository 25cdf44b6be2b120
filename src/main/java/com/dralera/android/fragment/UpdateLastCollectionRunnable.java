/*
 * Logs the fetched ids, hides the history fragment's loading layout and loads the favorites page
 * into its web view.
 */
package com.dralera.android.fragment;

import android.view.View;

import unnamed.Logger;

class UpdateLastCollectionRunnable implements Runnable {
	final FetchLastCollectionCallback owner;

	UpdateLastCollectionRunnable(FetchLastCollectionCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Logger.logDebug("fetch last collection success , qids = " + owner.qids.toString());
		owner.fragment.rlLoading.setVisibility(View.GONE);
		owner.fragment.loadFavoriteHtml(owner.fragment.webView);
	}
}
