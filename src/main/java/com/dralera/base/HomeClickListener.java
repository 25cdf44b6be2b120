/*
 * Click listener for the home view that passes each click allowed through
 * DebouncingOnClickListener's debounce to BaseActivity.homeClick, which calls goBack.
 */
package com.dralera.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeClickListener extends DebouncingOnClickListener {
  final BaseActivity$$ViewInjector injector;
  final BaseActivity activity;

  HomeClickListener(
    BaseActivity$$ViewInjector injector, BaseActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.homeClick(view);
  }
}
