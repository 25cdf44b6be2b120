/*
 * Click handler for a result-card cell. It keeps the cell's adapter position and, when clicked,
 * passes it to ResultCardFragment.navigateTo.
 */
package com.dralera.android.reading;

import android.view.View;

class CardPositionClickListener implements View.OnClickListener {
   final ResultCardFragment fragment;
   private int position;

   public CardPositionClickListener(ResultCardFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      this.fragment.navigateTo(this.position);
   }
}
