/*
 * Posted after the animation duration to clear the owning layout's isAnimationRunning flag.
 */
package com.dralera.android.view;

class ExpandEndRunnable implements Runnable {
	final ExpandableLayoutListener listener;

	ExpandEndRunnable(ExpandableLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.owner.isAnimationRunning = false;
	}

}
