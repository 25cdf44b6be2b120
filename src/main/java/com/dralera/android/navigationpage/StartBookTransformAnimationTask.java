/*
 * Runnable that starts the BubbleView's bookTransformAnimator when run, so the start can be
 * scheduled as a task.
 */
package com.dralera.android.navigationpage;

class StartBookTransformAnimationTask implements Runnable {

	final BubbleView view;

	StartBookTransformAnimationTask(BubbleView view) {
		this.view = view;
	}
	@Override
	public void run() {
		view.bookTransformAnimator.start();
	}
	
}
