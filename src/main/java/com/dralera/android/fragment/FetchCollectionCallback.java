/*
 * Handles completion of a collection fetch by logging the question ids it was built with; it only
 * logs and always returns null.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import org.json.JSONArray;

import unnamed.BundleTransform;
import unnamed.Logger;

class FetchCollectionCallback implements BundleTransform {
	final HistoryQuestionFragment fragment;
	final JSONArray qids;

	FetchCollectionCallback(HistoryQuestionFragment fragment, JSONArray qids) {
		this.fragment = fragment;
		this.qids = qids;
	}

	@Override
	public Bundle transform(Bundle record) {
		Logger.logDebug("fetch collection success , qids = " + qids.toString());
		return null;
	}
}
