/*
 * Runnable that resets the owner's isAnimationRunning flag to false, so the layout accepts new
 * animations.
 */
package com.dralera.android.view;

class ClearExpandingRunnable implements Runnable {
	final ExpandableLayout owner;

	ClearExpandingRunnable(ExpandableLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.isAnimationRunning = false;
	}
}
