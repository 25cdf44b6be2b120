/*
 * When run, clears the owning ExpandableLayout's isAnimationRunning flag so another toggle can
 * start.
 */
package com.dralera.android.view;

class ClearCollapsingRunnable implements Runnable {
	final ExpandableLayout owner;

	ClearCollapsingRunnable(ExpandableLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.isAnimationRunning = false;

	}
}
