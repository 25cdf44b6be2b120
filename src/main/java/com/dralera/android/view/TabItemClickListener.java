/*
 * Handles a pick in the filter popup while the bar is in TONGBU mode. owner.mode decides how the
 * root, parent and chapter ids are resolved. Mode 1 switches subject using that subject's
 * remembered textbook, mode 2 switches textbook within the current subject, and mode 3 moves to a
 * named chapter. The handler then stores the three ids, reloads and saves the study info for the
 * root, and updates the subject, textbook and chapter labels on both tab rows. Last, it notifies
 * the select listener and hides the popup.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Course;

import unnamed.CourseStore;
import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.StudyDataHelper;

class TabItemClickListener implements OnTagClickListener {
    final SubjectTabController owner;

    TabItemClickListener(SubjectTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onTagClick(int position, Object data) {
        Course course = (Course) data;
        Logger.logInfo("onItemTagClick->" + course.name);
        String rootId = null;
        String parentId = null;
        String id = null;
        switch (owner.mode) {
            case 1:
                // The item id is a subject code. parentId is looked up from the newly found root.
                String subjectId = course.id;
                String jiaocaiName = com.dralera.android.course.CoursePrefs.getJiaocaiName(subjectId);
                //科目切换，需要读取默认设置
                rootId = CourseStore.findCourseId(subjectId, jiaocaiName);
                // Each id is read under the one before it: the chapter under the parent just
                // found.
                parentId = com.dralera.android.course.CoursePrefs.getParentId(rootId);
                id = com.dralera.android.course.CoursePrefs.getChapterId(parentId);
                EventReporter.logAndReportEvent("switch-kemu", course.name, null);
                break;
            case 2:
                //教材切换
                rootId = CourseStore.findCourseId(owner.currentSelection.getKemuCode(), course.name);

                parentId = com.dralera.android.course.CoursePrefs.getParentId(rootId);
                // When no parent is saved for this textbook, the parent id comes from
                // currentSelection after StudyDataHelper refreshes its chapter position.
                if (parentId == null) {
                    owner.currentSelection = StudyDataHelper.refreshChapterPosition(owner.currentSelection);
                    parentId = owner.currentSelection.getParentId();
                }
                id = com.dralera.android.course.CoursePrefs.getChapterId(parentId);
                // In the same way, a missing chapter id falls back to currentSelection's id.
                if (id == null) {
                    id = owner.currentSelection.getId();
                }

                break;
            case 3:
                //选择章节
                owner.currentSelection.setChapter(course.name);
                owner.currentSelection = StudyDataHelper.refreshChapterPosition(owner.currentSelection);
                rootId = owner.currentSelection.getRootId();
                parentId = owner.currentSelection.getParentId();
                id = owner.currentSelection.getId();
                break;
        }
        // Any other mode leaves all three ids null, and they are still stored below.
        Logger.logInfo("rootId:" + rootId + "->parentId:" + parentId + "->id:" + id);
        // Written in the chain order that mode 1 reads back: root, then parent under root, then
        // chapter under parent.
        com.dralera.android.course.CoursePrefs.setRootId(rootId);
        com.dralera.android.course.CoursePrefs.saveParentId(rootId, parentId);
        com.dralera.android.course.CoursePrefs.saveChapterId(parentId, id);
        // 刷新 TextbookInfo
        owner.currentSelection = StudyDataHelper.loadStudyInfo(rootId);
        // Reloaded from the root just saved, so the labels below come from stored data rather than
        // from the picked item.
        StudyDataHelper.saveStudyInfo(owner.currentSelection);
        Logger.logDebug(owner.currentSelection.toString());
        // 更新界面
        String kemu = owner.currentSelection.getKemu();
        String jiaocai = owner.currentSelection.getJiaocai();
        String recentChapterName = owner.currentSelection.getChapter();

        owner.subjectDesc.setText(kemu);
        owner.jiaocaiDesc.setText(jiaocai);
        if (owner.pinnedSubjectDesc != null) {
            owner.pinnedSubjectDesc.setText(kemu);
        }
        if (owner.pinnedJiaocaiDesc != null) {
            owner.pinnedJiaocaiDesc.setText(jiaocai);
        }
        Logger.logError(recentChapterName + "   " + owner.chapterDesc.toString() + "  " + owner.subjectDesc.toString());
        // As in applyType, only the text before the first space of the chapter name is shown.
        if (recentChapterName.contains(" ")) {
            owner.chapterDesc.setText(recentChapterName.substring(0, recentChapterName.indexOf(" ")));
            if (owner.pinnedChapterDesc != null) {
                owner.pinnedChapterDesc.setText(recentChapterName.substring(0, recentChapterName.indexOf(" ")));
            }
        } else {
            owner.chapterDesc.setText(recentChapterName);
            if (owner.pinnedChapterDesc != null) {
                owner.pinnedChapterDesc.setText(recentChapterName);
            }
        }

        // The listener is notified after the labels change, and only then does the popup hide.
        owner.selectListener.onCourseSelected(null);
        owner.popup.hideAnimated();
    }
}
