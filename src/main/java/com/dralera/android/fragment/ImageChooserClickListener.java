/*
 * Butter Knife click binding for the image chooser. Taps are forwarded, with the tapped view, to
 * the fragment's imageChooser, and the debouncing base class drops rapid repeats.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageChooserClickListener extends DebouncingOnClickListener {
  final AnswerExperienceFragment$$ViewInjector injector;
  final AnswerExperienceFragment fragment;

  ImageChooserClickListener(AnswerExperienceFragment$$ViewInjector injector, AnswerExperienceFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.imageChooser(view);
  }
}
