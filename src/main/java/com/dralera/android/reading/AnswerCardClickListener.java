/*
 * Click handler for one answer-card cell. It keeps the cell's position from construction and, on
 * click, asks AnswerCardFragment to jump to that question.
 */
package com.dralera.android.reading;

import android.view.View;

class AnswerCardClickListener implements View.OnClickListener {
   final AnswerCardFragment fragment;
   private int position;

   public AnswerCardClickListener(AnswerCardFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      this.fragment.jumpToQuestion(this.position);
   }
}
