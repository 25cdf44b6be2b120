/*
 * Reacts to a pick from an answer's option dialog. A delete pick opens the solution or the comment
 * delete dialog, depending on editMode. In editMode any other pick loads the answer's text into
 * the input box for editing. The dialog is dismissed after every pick.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.Comment;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

/**
 * Option list dialog listener for answer.
 * Provides delete or edit answer(my solution) options.
 *
 */
class AnswerOptionListener implements DialogActionListener {
    final AnswerExperienceFragment fragment;
    final String[] choices;
    final String[] altChoices;
    final boolean editMode;
    final Comment answer;
    final int position;
    final ShelfDialog dialog;

    AnswerOptionListener(AnswerExperienceFragment fragment, String[] choices, String[] altChoices, boolean editMode, Comment answer, int position, ShelfDialog dialog) {
        this.fragment = fragment;
        this.choices = choices;
        this.altChoices = altChoices;
        this.editMode = editMode;
        this.answer = answer;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int index, String choice) {
        // A pick counts as delete when it matches the first entry of choices or the second of
        // altChoices, so both arrays must hold at least that many entries.
        if (choice.equals(choices[0]) || choice.equals(altChoices[1])) { // Delete option select
            if (editMode)
                fragment.showDeleteSolutionDialog(answer, position);
            else
                fragment.showDeleteCommentDialog(answer, position);
        } else {
            // Outside editMode a non-delete pick only closes the dialog.
            if (editMode) {
                // Edit option select
                fragment.solutionIndex = position;
                // 3: edit mode
                fragment.inputMode = 3;
                fragment.inputWatcher.setPrefix(null);
                fragment.showInputView();
                fragment.applyInputMode();
                fragment.showKeyboard();
                fragment.et_input.setText(answer.getContent());
                // Placing the cursor at the content length puts it after the last character, so
                // "abc" leaves it at 3.
                fragment.et_input.setSelection(answer.getContent().length());
            }
        }
        dialog.dismiss();
    }
}
