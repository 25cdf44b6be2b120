/*
 * Debounced click handler for the result card's incorrect view. It calls
 * ResultCardFragment.goIncorrect, which navigates back to the task with index -2.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IncorrectClickListener extends DebouncingOnClickListener {
   final ResultCardFragment$$ViewInjector viewInjector;
   final ResultCardFragment fragment;

   IncorrectClickListener(ResultCardFragment$$ViewInjector viewInjector, ResultCardFragment fragment) {
      this.viewInjector = viewInjector;
      this.fragment = fragment;
   }

   @Override
   public void doClick(View view) {
      this.fragment.goIncorrect(view);
   }
}
