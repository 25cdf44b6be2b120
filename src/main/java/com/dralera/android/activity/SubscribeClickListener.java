/*
 * Debounced click handler wired by the view injector. Each click that DebouncingOnClickListener
 * lets through is passed, with its view, to the activity's subscribe method.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubscribeClickListener extends DebouncingOnClickListener {
  final WorkOutPlanActivity$$ViewInjector injector;
  final WorkOutPlanActivity activity;

  SubscribeClickListener(WorkOutPlanActivity$$ViewInjector injector, WorkOutPlanActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.subscribe(view);
  }
}
