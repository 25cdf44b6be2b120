/*
 * Acts on the choice made in a ShelfDialog opened for an answer or a comment. A delete label
 * starts a delete confirmation, and any other label on an answer enters edit mode with its text
 * and picture loaded. The dialog is always dismissed at the end.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import com.dralera.android.entity.Comment;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class ItemSelectCallback implements DialogActionListener {
    final AnswerQuestionActivity activity;
    final String[] expectedLabels;
    final String[] altLabels;
    final boolean isModify;
    final Comment solution;
    final int position;
    final ShelfDialog dialog;

    ItemSelectCallback(AnswerQuestionActivity activity, String[] expectedLabels, String[] altLabels, boolean isModify, Comment solution, int position, ShelfDialog dialog) {
        this.activity = activity;
        this.expectedLabels = expectedLabels;
        this.altLabels = altLabels;
        this.isModify = isModify;
        this.solution = solution;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int index, String label) {
        // The delete choice matches either the first entry of expectedLabels or the second entry
        // of altLabels, so a match in either array counts.
        if(label.equals(this.expectedLabels[0]) || label.equals(this.altLabels[1])) {
            if(this.isModify) {
                this.activity.confirmDeleteAnswer(this.solution, this.position);
            } else {
                this.activity.confirmDeleteComment(this.solution, this.position);
            }
        } else if(this.isModify) {
            this.activity.selectedIndex = this.position;
            // SolutionImageUploadCallback checks mode 3 to send an uploaded image to submitEdit
            // instead of posting a new answer.
            this.activity.mode = 3;
            // The answer's picture is kept unless a new one is picked.
            this.activity.editingWithPicture = !TextUtils.isEmpty(this.solution.getImgUrl());
            this.activity.editPictureUrl = this.solution.getImgUrl();
            this.activity.mentionWatcher.setPrefix(null);
            this.activity.showInput();
            this.activity.showEditMode();
            this.activity.showKeyboard();
            this.activity.et_input.setText(this.solution.getContent());
            this.activity.et_input.setSelection(this.solution.getContent().length());
        }

        this.dialog.dismiss();
    }
}
