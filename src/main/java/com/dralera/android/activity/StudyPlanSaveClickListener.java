/*
 * Ends the study plan screen. It reports the click event, queues a sync through the SyncManager
 * singleton, then returns a result and finishes.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;

import unnamed.EventReporter;

class StudyPlanSaveClickListener implements View.OnClickListener {
    final StudyPlanActivity target;

    StudyPlanSaveClickListener(StudyPlanActivity studyPlanActivity) {
        this.target = studyPlanActivity;
    }

    @Override
    public void onClick(View view) {
        EventReporter.logAndReportEvent("behavior", "click", "制定计划");
        Sync sync = new Sync();
        sync.setMethod(2);
        sync.setLogin(1);
        sync.setType(1);
        SyncManager.getInstance().pushSync(sync);
        // -1 is Activity.RESULT_OK, set for the caller before finish.
        this.target.setResult(-1);
        this.target.finish();
    }
}
