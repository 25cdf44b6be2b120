/*
 * Runnable that starts the animator at the stored index in the BubbleView's bubbleAnimators list.
 * The index must lie within that list when run executes.
 */
package com.dralera.android.navigationpage;

class StartIndexedAnimatorTask implements Runnable {

	final BubbleView view;
	final int index;

	StartIndexedAnimatorTask(BubbleView view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public void run() {
		view.bubbleAnimators.get(index).start();
	}

}
