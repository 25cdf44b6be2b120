package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the activity's onClick.
 */
class LoginClickListener6 extends DebouncingOnClickListener {
  final PureLoginActivity$$ViewInjector injector;
  final PureLoginActivity activity;

  LoginClickListener6(PureLoginActivity$$ViewInjector injector, PureLoginActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
