/*
 * Debounced click handler that the answer card's view injector attaches. Each accepted click
 * passes the clicked view to AnswerCardFragment.submit.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerSubmitListener extends DebouncingOnClickListener {
   final AnswerCardFragment$$ViewInjector viewInjector;
   final AnswerCardFragment fragment;

   AnswerSubmitListener(AnswerCardFragment$$ViewInjector viewInjector, AnswerCardFragment fragment) {
      this.viewInjector = viewInjector;
      this.fragment = fragment;
   }

   @Override
   public void doClick(View view) {
      this.fragment.submit(view);
   }
}
