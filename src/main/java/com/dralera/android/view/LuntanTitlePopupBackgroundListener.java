/*
 * Click handler that hides the LuntanTitlePopup it was built with whenever the view it is set on
 * is tapped.
 */
package com.dralera.android.view;

import android.view.View;

class LuntanTitlePopupBackgroundListener implements android.view.View.OnClickListener {
	final LuntanTitlePopup popup;

	LuntanTitlePopupBackgroundListener(LuntanTitlePopup p) {
		popup = p;
	}

	@Override
	public void onClick(View view) {
		popup.hide();
	}
}
