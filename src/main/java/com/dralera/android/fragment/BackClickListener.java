/*
 * Passes a click on its view to AboutFragment.back through ButterKnife's
 * DebouncingOnClickListener, which drops clicks arriving in quick succession; it also holds the
 * injector it was created with.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final AboutFragment$$ViewInjector injector;
  final AboutFragment fragment;

  BackClickListener(AboutFragment$$ViewInjector injector, AboutFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.back(view);
  }
}
