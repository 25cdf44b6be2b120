/*
 * Records the selected alarm-count index on the study plan activity, shows its label and saves it.
 * Indexes 1 to 4 show 10, 20, 30 and 50, and index 5 shows ∞; index 3, for example, shows "30".
 */
package com.dralera.android.activity;

import com.dralera.android.view.OnIndexSelectedListener;

class StudyPlanCountListener implements OnIndexSelectedListener {
    final StudyPlanActivity target;

    StudyPlanCountListener(StudyPlanActivity studyPlanActivity) {
        this.target = studyPlanActivity;
    }

    @Override
    public void onSelected(int i) {
        // The index is stored before the switch, so an index outside 1 to 5 is kept in alarmCount
        // but is neither shown nor saved.
        this.target.alarmCount = i;
        switch (i) {
            case 1:
                this.target.mOnlyTextView.setText("10");
                this.target.saveCount();
                return;
            case 2:
                this.target.mOnlyTextView.setText("20");
                this.target.saveCount();
                return;
            case 3:
                this.target.mOnlyTextView.setText("30");
                this.target.saveCount();
                return;
            case 4:
                this.target.mOnlyTextView.setText("50");
                this.target.saveCount();
                return;
            case 5:
                this.target.mOnlyTextView.setText("∞");
                this.target.saveCount();
                return;
            default:
                return;
        }
    }
}
