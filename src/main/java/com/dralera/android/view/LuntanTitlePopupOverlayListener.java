/*
 * Click handler that hides its LuntanTitlePopup when the view it is attached to is tapped.
 */
package com.dralera.android.view;

import android.view.View;

class LuntanTitlePopupOverlayListener implements android.view.View.OnClickListener {
	final LuntanTitlePopup popup;

	LuntanTitlePopupOverlayListener(LuntanTitlePopup p) {
		popup = p;
	}

	@Override
	public void onClick(View view) {
		popup.hide();
	}
}
