/*
 * Debounced click handler wired by the view injector. Each click that DebouncingOnClickListener
 * lets through calls the activity's setOnClickTaskStart.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskTipStartClickListener extends DebouncingOnClickListener {
  final TaskTipActivity$$ViewInjector injector;
  final TaskTipActivity activity;

  TaskTipStartClickListener(TaskTipActivity$$ViewInjector injector, TaskTipActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.setOnClickTaskStart();
  }
}
