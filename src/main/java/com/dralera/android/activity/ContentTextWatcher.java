package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telvivia.apptifen2016.R;

/**
 * Follows the content field of a compose screen. In EditActivity the counter under the field
 * shows the number of characters typed; in AskProblemActivity the send button looks enabled only
 * while there is text other than blanks (an empty send is still refused by SubmitQuestionTask).
 */
class ContentTextWatcher implements TextWatcher {
    final EditActivity editActivity;
    final AskProblemActivity askActivity;

    ContentTextWatcher(EditActivity activity) {
        this.editActivity = activity;
        this.askActivity = null;
    }

    ContentTextWatcher(AskProblemActivity activity) {
        this.editActivity = null;
        this.askActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editActivity != null) {
            // For example, "你好" shows "2".
            editActivity.count.setText(String.valueOf(s.length()));
        } else {
            // circle_btn_pressed is the grey look the button starts with in initViews.
            if (TextUtils.isEmpty(s.toString().trim())) {
                askActivity.sendbutton.setBackgroundResource(R.drawable.circle_btn_pressed);
            } else {
                askActivity.sendbutton.setBackgroundResource(R.drawable.circle_btn_bg_selector);
            }
        }
    }
}
