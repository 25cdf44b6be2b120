/*
 * Forwards a debounced click to PersonCenterFragment.sheZhi with the clicked view; the ButterKnife
 * base class decides which clicks reach doClick.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener {
  private final PersonCenterFragment$$ViewInjector injector;
  private final PersonCenterFragment fragment;

  SettingsClickListener(PersonCenterFragment$$ViewInjector injector,
      PersonCenterFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.sheZhi(p0);
  }
}
