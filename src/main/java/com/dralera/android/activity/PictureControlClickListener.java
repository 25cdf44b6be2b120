/*
 * Butter Knife debounced click handler that forwards the clicked view to the picture activity's
 * controlPicture. The save and share listeners call the same entry point.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PictureControlClickListener extends DebouncingOnClickListener {
  final PictureViewActivity$$ViewInjector injector;
  final PictureViewActivity activity;

  PictureControlClickListener(PictureViewActivity$$ViewInjector injector, PictureViewActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.controlPicture(view);
  }
}
