/*
 * Passes clicks on the course list's back control to the activity's goBack.
 */
package com.dralera.android.activity;

import android.view.View;

class CourseListBackClickListener implements View.OnClickListener {
	final CourseListActivity activity;

	CourseListBackClickListener(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
