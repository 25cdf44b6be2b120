/*
 * Passes a subject chosen through SubjectSelectListener straight on to HomeFragment.updateModule,
 * with no filtering or null check.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.Subject;
import com.dralera.android.view.SubjectSelectListener;

class EntityClickListener implements SubjectSelectListener {
	final HomeFragment fragment;

	EntityClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSubjectSelected(Subject entity) {
		fragment.updateModule(entity);
	}
}
