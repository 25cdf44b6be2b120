/*
 * Forwards a debounced click to PersonCenterFragment.debug with the clicked view; the base class
 * decides which clicks get through.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DebugClickListener extends DebouncingOnClickListener {
  private final PersonCenterFragment$$ViewInjector injector;
  private final PersonCenterFragment fragment;

  DebugClickListener(PersonCenterFragment$$ViewInjector injector,
      PersonCenterFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.debug(p0);
  }
}
