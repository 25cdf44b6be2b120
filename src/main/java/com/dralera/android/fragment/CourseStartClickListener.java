/*
 * Starts an exercise activity for one course when its start control is clicked. The intent takes
 * the course name as title and module name, a subject index looked up from the textbook's kemu
 * code, and fixed task, flag and subtype values. An event is reported before launch.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Course;
import com.dralera.android.entity.TextbookInfo;

import unnamed.EventReporter;
import unnamed.ExerciseIntentBuilder;
import unnamed.KemuCatalog;

class CourseStartClickListener implements View.OnClickListener {
    private final StudyFragment$StudyAdapter adapter;
    private final TextbookInfo kemu;
    private final Course course;

    CourseStartClickListener(StudyFragment$StudyAdapter adapter, Course course, TextbookInfo kemu) {
        this.adapter = adapter;
        this.course = course;
        this.kemu = kemu;
    }

    @Override
    public void onClick(View v) {
        ExerciseIntentBuilder builder = new ExerciseIntentBuilder();
        builder.setTitle(course.name)
                .setModuleName(course.name)
                .setTaskType(31)
                .setFlagType(17)
                .setSubject(KemuCatalog.getKemuIndex(kemu.getKemuCode()))
                .setShouldFetch(false)
                .setSubtype(4);
        // The event label differs from the tap path in CourseClickListener, which reports tongbu.
        EventReporter.logAndReportEvent("start-exe", "tongbu-exercises", course.name);
        adapter.fragment.startActivity(builder.build(adapter.fragment.getActivity()));
    }
}
