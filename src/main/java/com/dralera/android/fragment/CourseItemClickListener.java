/*
 * Reacts to a tap on a course row in the study list. Only courses of kind ZONGHE do anything. For
 * those, the course name is saved as the selection and the list is redrawn. Then one of two
 * screens opens, depending on whether the stage controller's course tree holds a node for the
 * course's index: a course-list screen or an exercise screen.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.CourseListActivity;
import com.dralera.android.course.CourseCache;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseKind;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.ExerciseIntentBuilder;

class CourseItemClickListener implements View.OnClickListener{
    final StudyFragment$StudyAdapter adapter;
    private final Course course;
    private final CourseKind courseType;

    public CourseItemClickListener(StudyFragment$StudyAdapter adapter, CourseKind kind, Course course){
        this.adapter = adapter;
        this.course = course;
        this.courseType = kind;
    }

    @Override
    public void onClick(View v) {
        // For any other kind the click is a no-op, and nothing is saved or opened.
        if (courseType == CourseKind.ZONGHE) {
            CourseCache.saveSelectedCourseName(course.name);
            // The list is redrawn right after the save so the row shows the new selection before
            // the next screen opens.
            adapter.fragment.studyAdapter.notifyDataSetChanged();
            // A non-null node sends the user to CourseListActivity with the whole Course as the
            // "parameter" parcelable. A null result builds an exercise intent for the course's
            // subject instead.
            if (AppSettings.stageController.getCourseTree().find(course.index) != null) {
                Intent i = new Intent(adapter.fragment.getActivity(), CourseListActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("parameter", course);
                i.putExtras(b);
                EventReporter.logAndReportEvent("exercise", "综合", "知识点");
                adapter.fragment.startActivity(i);
            } else {
                ExerciseIntentBuilder builder = new ExerciseIntentBuilder();
                builder.setTitle(course.name)
                        .setModuleName(course.name)
                        .setFlagType(2)
                        .setSubject(course.pageKemu)
                        .setShouldFetch(true)
                        .setSubtype(3)
                        .setTaskType(27);

                EventReporter.logAndReportEvent("start-exe", "frequent", "知识点");
                adapter.fragment.startActivity(builder.build(adapter.fragment.getActivity()));
            }
        }
    }
}
