/*
 * On click, hides the soft keyboard and then re-applies the fragment's display mode, in that
 * order.
 */
package com.dralera.android.fragment;

import android.view.View;

class AnswerExperienceClickListener implements View.OnClickListener {

    private final AnswerExperienceFragment fragment;

    AnswerExperienceClickListener(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.applyDisplayMode();
    }
}
