/*
 * Starts an exercise for a tapped course list entry. The click is recorded and the list redrawn.
 * An intent is then built from the course, with the task type and subtype chosen by the entry
 * name, and the matching start-exe event is reported.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.course.CourseCache;

import unnamed.EventReporter;
import unnamed.ExerciseIntentBuilder;

class CourseListItemClickListener implements View.OnClickListener {
	final CourseListActivity$CourseListAdapter adapter;
	final String itemName;

	CourseListItemClickListener(CourseListActivity$CourseListAdapter courseListAdapter, String name) {
		this.adapter = courseListAdapter;
		this.itemName = name;
	}

	@Override
	public void onClick(View v) {
		CourseCache.recordClick(itemName);
		// The list is redrawn right after the click is recorded.
		adapter.activity.adapter.notifyDataSetChanged();

		ExerciseIntentBuilder builder = new ExerciseIntentBuilder();
		// These defaults are shared by all branches; the last branch replaces title and module
		// name with the entry name.
		builder.setTitle(adapter.activity.course.name).setModuleName(adapter.activity.course.name).setFlagType(2).setSubject(adapter.activity.course.pageKemu).setShouldFetch(true);
		// Example: an entry named 模块大题精选 gives task type 6 and subtype 2, and any name other than
		// the two fixed ones gives 27 and 3.
		if ("模块综合练习".equals(itemName)) {
			builder.setTaskType(27).setSubtype(1);
			EventReporter.logAndReportEvent("start-exe", "frequent", itemName);
		} else if ("模块大题精选".equals(itemName)) {
			builder.setTaskType(6).setSubtype(2);
			EventReporter.logAndReportEvent("start-exe", "dati", itemName);
		} else {
			builder.setTitle(itemName).setModuleName(itemName).setTaskType(27).setSubtype(3);
			EventReporter.logAndReportEvent("start-exe", "submodule", itemName);
		}
		adapter.activity.startActivity(builder.build(adapter.activity));
	}
}
