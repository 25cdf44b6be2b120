/*
 * Click handler that starts the animated hiding of its SubjectMenuPopup when the background panel
 * is tapped.
 */
package com.dralera.android.view;

import android.view.View;

class SubjectMenuBackgroundListener implements android.view.View.OnClickListener {
	final SubjectMenuPopup popup;

	SubjectMenuBackgroundListener(SubjectMenuPopup subjectMenuPopup) {
		popup = subjectMenuPopup;
	}

	@Override
	public void onClick(View view) {
		popup.hideWithAnimation();
	}
}
