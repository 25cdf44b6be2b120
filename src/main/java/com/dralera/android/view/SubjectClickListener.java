/*
 * Click handler for one course row: if the adapter has an itemListener, it receives the adapter's
 * extraCount as the position together with this row's Course.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.entity.Course;
import com.dralera.android.view.ExpandableLayoutDelegate$SubjectAdapter;

class SubjectClickListener implements View.OnClickListener {
	final ExpandableLayoutDelegate$SubjectAdapter adapter;
	final Course course;

	SubjectClickListener(ExpandableLayoutDelegate$SubjectAdapter adapter, Course s) {
		this.adapter = adapter;
		course = s;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemListener != null) {
			adapter.itemListener.onCourseClick(adapter.extraCount, course);
		}
	}
}
