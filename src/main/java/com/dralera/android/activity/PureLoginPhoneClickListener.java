/*
 * Debounced click listener built by a PureLoginActivity$$ViewInjector: DebouncingOnClickListener
 * drops taps that come too soon after an accepted one, and doClick hands each accepted tap's view
 * to PureLoginActivity.onClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the activity's onClick.
 */
class PureLoginPhoneClickListener extends DebouncingOnClickListener {
  final PureLoginActivity$$ViewInjector injector;
  final PureLoginActivity activity;

  PureLoginPhoneClickListener(PureLoginActivity$$ViewInjector injector, PureLoginActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
