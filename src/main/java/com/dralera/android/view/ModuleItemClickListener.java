/*
 * Runs when a subject is picked while the bar is in module mode. It shows the name on the textbook
 * tab and its pinned copy, stores the course id as the module subject, and loads that subject's
 * default study info. It then persists the root, parent and chapter ids before notifying the
 * listener, hiding the popup and reporting a switch-kemu event.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Course;

import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.StudyDataHelper;

class ModuleItemClickListener implements OnTagClickListener {
    final SubjectTabController owner;

    ModuleItemClickListener(SubjectTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onTagClick(int position, Object data) {
        Course course = (Course) data;
        owner.jiaocaiDesc.setText(course.name);
        if (owner.pinnedJiaocaiDesc != null) {
            owner.pinnedJiaocaiDesc.setText(course.name);
        }
        com.dralera.android.course.CoursePrefs.setModuleKemu(course.id);
        owner.currentSelection = StudyDataHelper.loadDefaultStudyInfo(course.id);
        com.dralera.android.course.CoursePrefs.setModuleRootId(owner.currentSelection.getRootId());
        // Parent is keyed by root and chapter by parent, the same chain that later lookups follow.
        com.dralera.android.course.CoursePrefs.saveParentId(owner.currentSelection.getRootId(), owner.currentSelection.getParentId());
        com.dralera.android.course.CoursePrefs.saveChapterId(owner.currentSelection.getParentId(), owner.currentSelection.getId());
        Logger.logInfo(owner.currentSelection.toString());
        owner.selectListener.onCourseSelected(null);
        owner.popup.hideAnimated();
        EventReporter.logAndReportEvent("switch-kemu", course.name, null);
    }
}
