package com.dralera.android.fragment;

import android.view.View;

class AnswerExperienceClickListener2 implements View.OnClickListener{
    final AnswerExperienceFragment fragment;

    AnswerExperienceClickListener2(AnswerExperienceFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view)
    {
        // On every click, the input mode is applied first and then the keyboard is shown.
        fragment.applyInputMode();
        fragment.showKeyboard();
    }
}
