/*
 * Debounced click handler that the reading task's view injector attaches. An accepted click hands
 * the view to ReadingTaskFragment.showDrag.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DragClickListener extends DebouncingOnClickListener {
   final ReadingTaskFragment$$ViewInjector viewInjector;
   final ReadingTaskFragment fragment;

   DragClickListener(ReadingTaskFragment$$ViewInjector viewInjector, ReadingTaskFragment fragment) {
      this.viewInjector = viewInjector;
      this.fragment = fragment;
   }

   @Override
   public void doClick(View view) {
      this.fragment.showDrag(view);
   }
}
