/*
 * Runnable that starts the BubbleView's penTransformAnimator when run, so the start can be
 * scheduled as a task.
 */
package com.dralera.android.navigationpage;

class StartPenTransformAnimationTask implements Runnable {

	final BubbleView view;

	StartPenTransformAnimationTask(BubbleView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.penTransformAnimator.start();
	}

}
