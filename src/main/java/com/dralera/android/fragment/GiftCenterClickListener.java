/*
 * Forwards a debounced click to PersonCenterFragment.liPinZhongXin with the clicked view; the
 * ButterKnife base class decides which clicks reach doClick.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftCenterClickListener extends DebouncingOnClickListener {
  private final PersonCenterFragment$$ViewInjector injector;
  private final PersonCenterFragment fragment;

  GiftCenterClickListener(PersonCenterFragment$$ViewInjector injector,
      PersonCenterFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.liPinZhongXin(p0);
  }
}
