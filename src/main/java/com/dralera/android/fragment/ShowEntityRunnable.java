/*
 * Calls HomeFragment.updateModule with the subject captured at construction, so the update can be
 * posted.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.Subject;

class ShowEntityRunnable implements Runnable {
	final HomeFragment fragment;
	final Subject entity;

	ShowEntityRunnable(HomeFragment fragment, Subject entity) {
		this.fragment = fragment;
		this.entity = entity;
	}

	@Override
	public void run() {
		fragment.updateModule(entity);
	}
}
