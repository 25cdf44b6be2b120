/*
 * Starts a course exercise from one of the two buttons on the course list screen, choosing task
 * type and subtype by the id of the clicked button.
 */
package com.dralera.android.activity;

import android.view.View;

import com.telvivia.apptifen2016.R;

import unnamed.EventReporter;
import unnamed.ExerciseIntentBuilder;

class CourseListStartClickListener implements View.OnClickListener {
	final CourseListActivity activity;

	CourseListStartClickListener(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Until the course is loaded, clicks do nothing.
		if (activity.course == null) {
			return;
		}

		ExerciseIntentBuilder builder = new ExerciseIntentBuilder();
		builder.setTitle(activity.course.name).setModuleName(activity.course.name).setFlagType(2).setSubject(activity.course.pageKemu).setShouldFetch(true);
		// The right button uses task type 4 with subtype 2, and the left one uses 27 with subtype
		// 1.
		if (id == R.id.rl_button_right) {//精选题目
			builder.setTaskType(4).setSubtype(2);
			EventReporter.logAndReportEvent("start-exe", "dati", "模块大题精选");
			activity.startActivity(builder.build(activity));
		} else if (id == R.id.rl_button_left) {
			builder.setTaskType(27).setSubtype(1);
			EventReporter.logAndReportEvent("start-exe", "frequent", "模块综合练习");
			activity.startActivity(builder.build(activity));
		}
	}
}
