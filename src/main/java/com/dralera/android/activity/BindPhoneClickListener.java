/*
 * Debounced click handler wired by the view injector. Each click that DebouncingOnClickListener
 * lets through calls the activity's bindPhoneClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneClickListener extends DebouncingOnClickListener {
  final ZhangHaoBindActivity$$ViewInjector injector;
  final ZhangHaoBindActivity activity;

  BindPhoneClickListener(ZhangHaoBindActivity$$ViewInjector injector, ZhangHaoBindActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.bindPhoneClick();
  }
}
