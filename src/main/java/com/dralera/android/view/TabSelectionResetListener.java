/*
 * Clears the selected state of every tab label, including the pinned copies when they are bound,
 * once the filter popup is dismissed. showPopup installs this listener, so a tab stays highlighted
 * only while its popup is open.
 */
package com.dralera.android.view;

import android.widget.PopupWindow;

class TabSelectionResetListener implements PopupWindow.OnDismissListener {
    final SubjectTabController owner;

    TabSelectionResetListener(SubjectTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.subjectDesc.setSelected(false);
        owner.jiaocaiDesc.setSelected(false);
        owner.chapterDesc.setSelected(false);

        if (owner.pinnedSubjectDesc != null) {
            owner.pinnedSubjectDesc.setSelected(false);
        }
        if (owner.pinnedJiaocaiDesc != null) {
            owner.pinnedJiaocaiDesc.setSelected(false);
        }
        if (owner.pinnedChapterDesc != null) {
            owner.pinnedChapterDesc.setSelected(false);
        }
    }
}
