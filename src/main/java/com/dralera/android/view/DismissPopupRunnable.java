/*
 * Closes the title bar's popup menu, reached through the menu listener, its adapter and the owning
 * ExerciseTitleBar.
 */
package com.dralera.android.view;

class DismissPopupRunnable implements Runnable {
	final TitleBarMenuItemClickListener menuListener;

	DismissPopupRunnable(TitleBarMenuItemClickListener l) {
		menuListener = l;
	}

	@Override
	public void run() {
		menuListener.adapter.owner.popupWindow.dismiss();
	}

}
