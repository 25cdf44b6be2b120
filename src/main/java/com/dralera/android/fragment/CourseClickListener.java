/*
 * Handles a tap on a course row in the study list. When the fragment's courseChooser allows
 * opening the course, it records the course under keyword in CourseCache. For an expanded row it
 * also saves the course as the textbook's current course and restyles the row as selected; for
 * other rows it caches third-level courses under their parent id. When opening is refused, it
 * caches third-level courses and launches an exercise activity for the course through
 * ExerciseIntentBuilder. Every path ends by refreshing the adapter.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Course;
import com.dralera.android.entity.TextbookInfo;

import unnamed.EventReporter;
import unnamed.ExerciseIntentBuilder;
import unnamed.KemuCatalog;
import unnamed.StudyDataHelper;
import com.dralera.android.course.CourseCache;
import com.dralera.widget.WidgetUtils;

class CourseClickListener implements View.OnClickListener {
    private final StudyFragment$StudyAdapter adapter;
    private final boolean expanded;
    private final StudyFragment$StudyAdapter$StudyViewHolder holder;
    private final Course course;
    private final String keyword;
    private final TextbookInfo kemu;

    CourseClickListener(StudyFragment$StudyAdapter adapter, Course course, String keyword, boolean expanded, TextbookInfo kemu, StudyFragment$StudyAdapter$StudyViewHolder holder) {
        this.adapter = adapter;
        this.course = course;
        this.keyword = keyword;
        this.expanded = expanded;
        this.kemu = kemu;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.courseChooser.canOpenCourse(adapter.fragment.courses, course)) {
            CourseCache.putCourse(keyword, course.id);
            if (expanded) {
                // The course id is set on kemu before saveStudyInfo, so the saved study info
                // points at this course.
                kemu.setId(course.id);
                StudyDataHelper.saveStudyInfo(kemu);
                WidgetUtils.setBackground(holder.container, adapter.treeBackground);
                holder.course_flag.setVisibility(View.VISIBLE);
                // A course with children shows minusIcon when open and plusIcon when closed; a
                // childless course shows noChildIcon.
                holder.icon.setImageDrawable(course.hasChild() ? course.open ? adapter.minusIcon : adapter.plusIcon : adapter.noChildIcon);
                holder.tv.setTextColor(adapter.textColor);
            } else {
                // A third-level course is also cached with its parentId as the key.
                if (course.isThirdLevel()) {
                    CourseCache.putCourse(course.parentId, course.id);
                }
            }
            // The refresh runs on both paths, after the cache is updated.
            adapter.notifyDataSetChanged();
        } else {
            if (course.isThirdLevel()) {
                CourseCache.putCourse(course.parentId, course.id);
            }
            adapter.notifyDataSetChanged();
            if (course != null) {
                // Title and module name come from the course and the subject from the textbook's
                // kemu code; 31, 17 and 4 are fixed and do not vary with the course.
                ExerciseIntentBuilder builder = new ExerciseIntentBuilder();
                builder.setTitle(course.name)
                        .setModuleName(course.name)
                        .setTaskType(31)
                        .setFlagType(17)
                        .setSubject(KemuCatalog.getKemuIndex(kemu.getKemuCode()))
                        .setShouldFetch(false)
                        .setSubtype(4);
                EventReporter.logAndReportEvent("start-exe", "tongbu", course.name);
                adapter.fragment.startActivity(builder.build(adapter.fragment.getActivity()));
            }
        }
    }
}
