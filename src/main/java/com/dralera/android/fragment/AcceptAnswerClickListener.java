/*
 * Opens a confirm dialog naming the answer's author when the accept control is clicked, and hands
 * the user's choice to AcceptAnswerDialogListener.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;

import unnamed.ShelfDialog;

class AcceptAnswerClickListener implements View.OnClickListener {

    final AnswerExperienceFragment fragment;
    final Comment answer;
    int position;

    public AcceptAnswerClickListener(AnswerExperienceFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        // The answer is looked up once, at construction, so later reordering of the list doesn't
        // change it; position is kept separately for the callback's index updates.
        this.answer = fragment.solutions.get(position);
    }

    @Override
    public void onClick(View v) {
        ShelfDialog dialog = ShelfDialog.create(fragment.getActivity());
        dialog.setMessage("确定要采纳" + answer.getUserName() + "的回答么?")
                .setLeftButtonText("取消")
                .setRightButtonText("确定")
                .hideHeader()
                .setOutsideCancelable(true)
                .setCancelable2(true)
                .setListener(new AcceptAnswerDialogListener(this, dialog))
                .show();
    }
}
