/*
 * Debounced click handler that passes the tapped view to the given AboutActivity's back method; it
 * is created with the view injector and the activity it serves.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutBackClickListener extends DebouncingOnClickListener {
  final AboutActivity$$ViewInjector injector;
  final AboutActivity activity;

  AboutBackClickListener(AboutActivity$$ViewInjector injector, AboutActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
      activity.back(view);
  }
}
