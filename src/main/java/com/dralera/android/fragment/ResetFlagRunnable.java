/*
 * Clears the history fragment's hasShownTip flag when run.
 */
package com.dralera.android.fragment;

class ResetFlagRunnable implements Runnable {
	final HistoryQuestionFragment fragment;

	ResetFlagRunnable(HistoryQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hasShownTip = false;
	}
}
