/*
 * Click handler set on the popup's whole content view; a tap on it starts the animated hiding of
 * the menu.
 */
package com.dralera.android.view;

import android.view.View;

class SubjectMenuOverlayListener implements android.view.View.OnClickListener {
	final SubjectMenuPopup popup;

	SubjectMenuOverlayListener(SubjectMenuPopup p) {
		popup = p;
	}

	@Override
	public void onClick(View view) {
		popup.hideWithAnimation();
	}
}
