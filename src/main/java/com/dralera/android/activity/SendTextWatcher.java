package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telvivia.apptifen2016.R;

/**
 * The send button starts out not clickable (initViews). It becomes clickable, with the normal
 * background, once the text holds something other than blanks, and goes back when it is cleared.
 */
class SendTextWatcher implements TextWatcher {
    final CaptureProblemActivity activity;

    SendTextWatcher(CaptureProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            activity.send.setClickable(false);
            activity.send.setBackgroundResource(R.drawable.circle_btn_bg_pressed);
        } else {
            activity.send.setClickable(true);
            activity.send.setBackgroundResource(R.drawable.circle_btn_bg_selector);
        }
    }
}
