/*
 * Runnable that dismisses the SubjectMenuPopup held by its animation listener, so that dismissal
 * can be posted to run later.
 */
package com.dralera.android.view;

class SubjectMenuDismissTask implements Runnable {
	final SubjectMenuAnimationListener listener;

	SubjectMenuDismissTask(SubjectMenuAnimationListener subjectmenuanimationlistener) {
		listener = subjectmenuanimationlistener;
	}

	@Override
	public void run() {
		listener.popup.dismiss();
	}
}
