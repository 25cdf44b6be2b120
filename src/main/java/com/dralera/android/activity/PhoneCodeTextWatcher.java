/*
 * Watches the verification-code input. After each change it enables and restyles the vaild_code
 * button when the text fits a six-digit pattern. While typing, it switches the text size and font
 * between the empty and non-empty states.
 */
package com.dralera.android.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.telvivia.apptifen2016.R;

import unnamed.PhoneNumberValidator;

class PhoneCodeTextWatcher implements TextWatcher {

    final BindPhoneActivity activity;

    PhoneCodeTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        String _tel = s.toString();
        // The pattern is six digits anchored at the end of the text. For example, "123456" enables
        // the button, while "12345" leaves it disabled with the pressed background.
        if (PhoneNumberValidator.matchesPattern(_tel, "([0-9])\\d{5}$")) {
            activity.vaild_code.setClickable(true);
            activity.vaild_code.setBackgroundResource(R.drawable.circle_btn_bg_selector);
        } else {
            activity.vaild_code.setClickable(false);
            activity.vaild_code.setBackgroundResource(R.drawable.circle_btn_bg_pressed);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.input_vaild_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            // The custom font is loaded from assets on every change that leaves non-empty text. An
            // empty field only sets the size back to 16sp.
            Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/PillGothic300mgRegular.ttf");
            activity.input_vaild_code.setTypeface(typeFace);
            activity.input_vaild_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

}
