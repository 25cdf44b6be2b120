/*
 * Forwards a debounced click to AnswerExperienceFragment.sendSolution with the clicked view; the
 * ButterKnife base class decides which clicks reach doClick.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendSolutionClickListener extends DebouncingOnClickListener {
  private final AnswerExperienceFragment$$ViewInjector injector;
  private final AnswerExperienceFragment fragment;

  SendSolutionClickListener(AnswerExperienceFragment$$ViewInjector injector,
      AnswerExperienceFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.sendSolution(p0);
  }
}
