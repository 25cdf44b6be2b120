/*
 * Click listener that sends any click on its view to MySolutionActivity.goBack.
 */
package com.dralera.android.activity;

import android.view.View;

class MySolutionBackClickListener implements View.OnClickListener {
	final MySolutionActivity activity;

	MySolutionBackClickListener(MySolutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.goBack();
	}
}
