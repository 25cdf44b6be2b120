/*
 * Sets a LatexView's top margin from its line count and resets its scroll. It carries the view and
 * margin so the adjustment can run as a Runnable.
 */
package com.dralera.android.reading;

import android.widget.RelativeLayout;

import com.dralera.jlatex.LatexView;

class LatexMarginRunnable implements Runnable {
   final ReadingItemFragment fragment;
   final LatexView view;
   final int topMargin;

   LatexMarginRunnable(ReadingItemFragment fragment, LatexView view, int topMargin) {
      this.fragment = fragment;
      this.view = view;
      this.topMargin = topMargin;
   }

   @Override
   public void run() {
      RelativeLayout.LayoutParams lp;
      // Zero or one line gets the supplied top margin, and two or more lines get a top margin of
      // 0. Left, right and bottom margins are kept. The cast requires the view to hold
      // RelativeLayout params.
      if(this.view.getLineCount() <= 1) {
         lp = (RelativeLayout.LayoutParams)this.view.getLayoutParams();
         lp.setMargins(lp.leftMargin, this.topMargin, lp.rightMargin, lp.bottomMargin);
         this.view.setLayoutParams(lp);
      } else {
         lp = (RelativeLayout.LayoutParams)this.view.getLayoutParams();
         lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
         this.view.setLayoutParams(lp);
      }

      this.view.scrollTo(0, 0);
   }
}
