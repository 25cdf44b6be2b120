/*
 * Click handler for an answer's accept control. It builds a confirmation dialog naming the
 * answer's author, and hands the dialog and itself to AcceptConfirmListener, which sends the
 * request on confirm.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.Comment;

import unnamed.ShelfDialog;

class AcceptSolutionClickListener implements android.view.View.OnClickListener {
  final AnswerQuestionActivity activity;
  final int position;
  final Comment answer;

  public AcceptSolutionClickListener(AnswerQuestionActivity activity, int position) {
    this.activity = activity;
    this.position = position;
    // The answer is taken from solutions when the listener is built, so position must be a valid
    // index at that point; later changes to the list do not change it.
    this.answer = activity.solutions.get(position);
  }

  @Override public void onClick(View view) {
      ShelfDialog dialog = ShelfDialog.create(activity);
      // Left button cancels and right button confirms; the listener receives the dialog so it can
      // dismiss it.
      dialog.setMessage("确定要采纳" + answer.getUserName() + "的回答么?")
          .setLeftButtonText("取消")
          .setRightButtonText("确定")
          .hideHeader()
          .setOutsideCancelable(true)
          .setDialogCancelable(true)
          .setListener(new AcceptConfirmListener(this, dialog))
          .show();
  }
}
