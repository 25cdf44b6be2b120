/*
 * Runnable that dismisses the popup held by its animation listener, so that dismissal can be
 * posted to run later.
 */
package com.dralera.android.view;

class LuntanTitlePopupDismissTask implements Runnable {
	final LuntanTitlePopupAnimationListener listener;

	LuntanTitlePopupDismissTask(LuntanTitlePopupAnimationListener l) {
		listener = l;
	}

	@Override
	public void run() {
		listener.popup.dismiss();
	}
}
