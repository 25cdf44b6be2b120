/*
 * Click handler for the workout plan's back control that calls the activity's goBack rather than
 * finishing directly.
 */
package com.dralera.android.activity;

import android.view.View;

class WorkOutPlanBackClickListener implements View.OnClickListener {

  final WorkOutPlanActivity activity;

  WorkOutPlanBackClickListener(WorkOutPlanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.goBack();
  }
}
