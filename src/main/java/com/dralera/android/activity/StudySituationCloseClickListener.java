/*
 * Click handler that turns the study-situation setting off for the activity. It then replaces the
 * close label with a notice that the setting can be turned back on in settings.
 */
package com.dralera.android.activity;

import android.view.View;

import unnamed.StudySettings;

class StudySituationCloseClickListener implements View.OnClickListener {

  final WorkOutPlanActivity activity;

  StudySituationCloseClickListener(WorkOutPlanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    StudySettings.setStudySituation(activity, false);
    activity.close.setText("已关闭，前往设置可开启学习状况");
  }
}
