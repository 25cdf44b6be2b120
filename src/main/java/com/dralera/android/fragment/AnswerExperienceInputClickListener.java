/*
 * Handles a tap on the answer input by calling the fragment's applyInputMode and then opening the
 * soft keyboard, in that order.
 */
package com.dralera.android.fragment;

import android.view.View;

class AnswerExperienceInputClickListener implements View.OnClickListener{
    final AnswerExperienceFragment fragment;

    AnswerExperienceInputClickListener(AnswerExperienceFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view)
    {
        fragment.applyInputMode();
        fragment.showKeyboard();
    }
}
