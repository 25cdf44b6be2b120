package com.dralera.android.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.telvivia.apptifen2016.R;

import unnamed.PhoneNumberValidator;

/**
 * Watches the phone number field of the first step. Twin of PhoneCodeTextWatcher: the button that
 * requests the code is clickable only while the text ends in eleven digits, and typed digits use
 * the number font.
 */
class PhoneTextWatcher implements TextWatcher {

    final BindPhoneActivity activity;

    PhoneTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * "13800138000" enables the button; "1380013" disables it with the pressed background. The
     * full number check is left to onClick.
     */
    public void afterTextChanged(Editable s) {
        String _tel = s.toString();
        if (PhoneNumberValidator.matchesPattern(_tel, "([0-9])\\d{10}$")) {
            activity.phone_login_btn.setClickable(true);
            activity.phone_login_btn.setBackgroundResource(R.drawable.circle_btn_bg_selector);
        } else {
            activity.phone_login_btn.setClickable(false);
            activity.phone_login_btn.setBackgroundResource(R.drawable.circle_btn_bg_pressed);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Empty text shrinks to 16sp but keeps any typeface set earlier.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.phone_input_numble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/PillGothic300mgRegular.ttf");
            activity.phone_input_numble.setTypeface(typeFace);
            activity.phone_input_numble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

}
