/*
 * Passes clicks on the edit screen's back control to EditActivity.goBack.
 */
package com.dralera.android.activity;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {
	final EditActivity activity;

	EditBackClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
