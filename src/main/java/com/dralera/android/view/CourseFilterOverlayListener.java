package com.dralera.android.view;

import android.view.View;

/**
 * A tap on the dimmed area below the tags hides the CourseFilterPopup.
 */
class CourseFilterOverlayListener implements View.OnClickListener {
	final CourseFilterPopup popup;

	CourseFilterOverlayListener(CourseFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.hideAnimated();
	}
}
