/*
 * On click, switches AnswerQuestionActivity to edit mode and then shows the keyboard.
 */
package com.dralera.android.activity;

import android.view.View;

class ResetInputClickListener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    ResetInputClickListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showEditMode();
        this.activity.showKeyboard();
    }
}
