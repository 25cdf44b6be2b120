/*
 * Returns the input area to its default state. It drops the reply target and shows the user's own
 * solution when one with a non-empty id exists, or else the input view. It then clears the text
 * and the picture thumbnail, hides the keyboard and reapplies the display mode.
 */
package com.dralera.android.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * Click listener to reset input state to default.
 */
class ResetClickListener implements View.OnClickListener {
    final AnswerExperienceFragment fragment;

    ResetClickListener(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.replyTarget = null;
        if (fragment.mySolution != null && !TextUtils.isEmpty(fragment.mySolution.getSolutionId()))
            fragment.showMySolution();
        else
            fragment.showInputView();
        fragment.resetInput();
        fragment.resetPictureThumb();
        fragment.hideKeyboard();
        fragment.applyDisplayMode();
    }
}
