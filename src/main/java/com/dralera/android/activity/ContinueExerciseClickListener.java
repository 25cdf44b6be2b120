/*
 * Debounced click handler wired by the view injector. Each click that DebouncingOnClickListener
 * lets through calls the activity's continueExerciseClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContinueExerciseClickListener extends DebouncingOnClickListener {
  final WorkOutPlanActivity$$ViewInjector injector;
  final WorkOutPlanActivity activity;

  ContinueExerciseClickListener(WorkOutPlanActivity$$ViewInjector injector, WorkOutPlanActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.continueExerciseClick();
  }
}
