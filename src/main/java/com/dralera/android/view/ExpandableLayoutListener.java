/*
 * Toggle handler for an ExpandableLayout: onExpand collapses the content if it is visible and
 * expands it otherwise.
 */
package com.dralera.android.view;

import android.view.View;

class ExpandableLayoutListener implements ExpandableLayoutCallback {
	final ExpandableLayout owner;

	ExpandableLayoutListener(ExpandableLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onExpand() {
		// isAnimationRunning stays true for owner.duration ms until ExpandEndRunnable clears it,
		// and clicks during that time are ignored here.
		if (!owner.isAnimationRunning) {
			if (owner.contentLayout.getVisibility() == View.VISIBLE)
				owner.collapse(owner.contentLayout);
			else {
				owner.expand(owner.contentLayout);
			}
			owner.isAnimationRunning = true;
			owner.postDelayed(new ExpandEndRunnable(this), owner.duration);
		}
	}

	@Override
	public void onCollapse() {

	}
}
