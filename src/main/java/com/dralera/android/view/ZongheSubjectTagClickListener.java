/*
 * Handles a subject pick in comprehensive mode. It stores the picked name as the comprehensive
 * subject and notifies the select listener. It then labels the textbook tab and its pinned copy,
 * hides the popup and reports a switch-kemu event.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Course;

import unnamed.EventReporter;
import unnamed.SubjectHelper;

class ZongheSubjectTagClickListener implements OnTagClickListener {
    final SubjectTabController owner;

    ZongheSubjectTagClickListener(SubjectTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onTagClick(int position, Object data) {
        Course course = (Course) data;
        com.dralera.android.course.CoursePrefs.setZongheKemu(course.name);
        owner.selectListener.onCourseSelected(null);
        // Uses the same math mapping as applyType, so the label matches after a reload; the stored
        // name stays 数学 while the label may read 理数 or 文数.
        if ("数学".equals(course.name)) {
            String subject = "数学";
            if (SubjectHelper.isOtherSubject()) {
                subject = "数学";
            } else if (SubjectHelper.isScience()) {
                subject = "理数";
            } else {
                subject = "文数";
            }

            owner.jiaocaiDesc.setText(subject);
            if (owner.pinnedJiaocaiDesc != null) {
                owner.pinnedJiaocaiDesc.setText(subject);
            }

        } else {
            owner.jiaocaiDesc.setText(course.name);
            if (owner.pinnedJiaocaiDesc != null) {
                owner.pinnedJiaocaiDesc.setText(course.name);
            }
        }

        owner.popup.hideAnimated();

        EventReporter.logAndReportEvent("switch-kemu", course.name, null);
    }
}
