/*
 * Opens SimilarActivity for one question, passing its qid, the fragment's page subject and
 * flag-type 3. It starts the activity for a result with request code 100, so the fragment's
 * onActivityResult can tell this result apart.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.dralera.android.activity.SimilarActivity;

class OpenSimilarRunnable implements Runnable {
	final ExerciseWebFragment fragment;
	final String qid;

	OpenSimilarRunnable(ExerciseWebFragment fragment, String qid) {
		this.fragment = fragment;
		this.qid = qid;
	}

	@Override
	public void run() {
		Intent intent = new Intent(fragment.getActivity(), SimilarActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("qid", qid);
		bundle.putInt("pageKemu", fragment.pageSubject);
		bundle.putInt("flag-type", 3);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 100);
	}
}
