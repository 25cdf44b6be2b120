/*
 * Drives the resend button countdown. Each tick passes the remaining milliseconds with the button
 * disabled, and finishing re-enables the button with zero remaining.
 */
package com.dralera.android.activity;

import android.os.CountDownTimer;

class VerifyCodeTimer extends CountDownTimer {

    final BindPhoneActivity activity;

    VerifyCodeTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.updateResendButton(false, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        activity.updateResendButton(true, 0);
    }

}
