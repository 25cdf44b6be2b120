/*
 * Click listener that closes the input area. It hides the soft keyboard, then sets the input root
 * and the line view to GONE so they take no layout space.
 */
package com.dralera.android.activity;

import android.view.View;

class MySolutionHideInputClickListener implements View.OnClickListener {
	final MySolutionActivity activity;

	MySolutionHideInputClickListener(MySolutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.hideSoftKeyboard();
		this.activity.rl_input_root.setVisibility(View.GONE);
		this.activity.line.setVisibility(View.GONE);
	}
}
