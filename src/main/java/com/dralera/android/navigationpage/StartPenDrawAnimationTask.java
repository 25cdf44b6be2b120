/*
 * Runnable that starts the BubbleView's penDrawAnimator when run, so the start can be scheduled as
 * a task.
 */
package com.dralera.android.navigationpage;

class StartPenDrawAnimationTask implements Runnable {

	final BubbleView view;

	StartPenDrawAnimationTask(BubbleView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.penDrawAnimator.start();
	}

}
