/*
 * Hides the soft keyboard through the ask screen's hideKeyboard whenever the view it is attached
 * to is clicked.
 */
package com.dralera.android.activity;

import android.view.View;

class AskProblemClickListener implements View.OnClickListener {
	final AskProblemActivity activity;

	AskProblemClickListener(AskProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
	}
}
