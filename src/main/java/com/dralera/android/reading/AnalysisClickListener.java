/*
 * Forwards a click on the result card's analysis view to ResultCardFragment.goAnalysis. Because it
 * extends ButterKnife's debouncing listener, rapid repeated clicks are dropped.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnalysisClickListener extends DebouncingOnClickListener {
   final ResultCardFragment$$ViewInjector viewInjector;
   final ResultCardFragment fragment;

   AnalysisClickListener(ResultCardFragment$$ViewInjector viewInjector, ResultCardFragment fragment) {
      this.viewInjector = viewInjector;
      this.fragment = fragment;
   }

   @Override
   public void doClick(View view) {
      this.fragment.goAnalysis(view);
   }
}
