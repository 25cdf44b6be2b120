/*
 * Callback that receives the list position and the Course chosen by a click.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Course;

public interface CourseSelectListener {
	void onCourseClick(int position, Course course);
}
