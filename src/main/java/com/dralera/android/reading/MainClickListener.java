/*
 * Debounced click handler attached by the reading activity's view injector. Each accepted click is
 * forwarded, with its view, to ReadingComprehensionActivity.goMain.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener extends DebouncingOnClickListener {
   final ReadingComprehensionActivity$$ViewInjector viewInjector;
   final ReadingComprehensionActivity activity;

   MainClickListener(ReadingComprehensionActivity$$ViewInjector viewInjector, ReadingComprehensionActivity activity) {
      this.viewInjector = viewInjector;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.goMain(view);
   }
}
