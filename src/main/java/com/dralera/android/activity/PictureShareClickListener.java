/*
 * Butter Knife debounced click handler for the share control. It passes the clicked view to
 * controlPicture, the entry point the control and save listeners also use.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PictureShareClickListener extends DebouncingOnClickListener {
  final PictureViewActivity$$ViewInjector injector;
  final PictureViewActivity activity;

  PictureShareClickListener(PictureViewActivity$$ViewInjector injector, PictureViewActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.controlPicture(view);
  }
}
