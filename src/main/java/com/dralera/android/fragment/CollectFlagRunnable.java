/*
 * Sets the exercise bar's collect flag to the inverse of the reported result, e.g. true sets
 * false.
 */
package com.dralera.android.fragment;

class CollectFlagRunnable implements Runnable {
	final CollectCallback owner;
	final boolean flag;

	CollectFlagRunnable(CollectCallback owner, boolean flag) {
		this.owner = owner;
		this.flag = flag;
	}

	@Override
	public void run() {
		owner.bar.setCollectFlag(!flag);
	}
}
