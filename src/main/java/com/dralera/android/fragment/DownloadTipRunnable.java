/*
 * Shows the download tip as a BlurDialogFragment tagged tag_asl_download, and records in the
 * DialogScreenFragment preferences that it was shown.
 */
package com.dralera.android.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import unnamed.BlurDialogFragment;
import unnamed.SharedPreferencesHelper;

class DownloadTipRunnable implements Runnable {
	final ExerciseWebFragment fragment;

	DownloadTipRunnable(ExerciseWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final Bundle bundle = new Bundle();
		bundle.putString("tag-type", "tag_asl_download");
		final BlurDialogFragment dialogFragment = BlurDialogFragment.newInstance(bundle);
		FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		// When the activity is finishing, nothing is shown and the preference stays unset, so the
		// shown flag is written only alongside an actual show.
		if (!fragment.getActivity().isFinishing()) {
			String defaultTag = "ask-download-tip";
			dialogFragment.show(transaction, defaultTag);
			SharedPreferences.Editor preferencesEditor =
				SharedPreferencesHelper.getPreferencesEditor(fragment.getActivity(), "DialogScreenFragment");
			preferencesEditor.putBoolean("tag_asl_download", true);
			preferencesEditor.apply();
		}
	}
}
