/*
 * Handles the reply to a request for an SMS code. Success starts the activity's resend countdown
 * and logs an event, and any error shows a red toast.
 */
package com.dralera.android.activity;

import com.dralera.android.social.SocialLoginManager;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastColors;
import unnamed.ToastUtil;

class SendCodeCallback extends ApiResponseHandler {

    final BindPhoneActivity activity;

    SendCodeCallback(BindPhoneActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onData(JSONObject data) {
        activity.resendTimer.start();
        SocialLoginManager.logEvent("oauth-succeed", "phone");
    }

    @Override
    public void onStatusError(int status, JSONObject error) throws JSONException {
        super.onStatusError(status, error);
        // With a null fallback, optString returns null when reason is missing. Both null and empty
        // fall back to the fixed failure message; otherwise the server's reason is shown.
        String reason = error.optString("reason", null);
        if (reason == null || "".equals(reason)) {
            ToastUtil.showToast("短信验证码获取失败了,重新获取一下吧~", ToastColors.redColor);
        } else {
            ToastUtil.showToast(reason, ToastColors.redColor);
        }
    }

    @Override
    public void onFailureStatus(int status) {
        super.onFailureStatus(status);
        ToastUtil.showToast("短信验证码获取失败了,重新获取一下吧~", ToastColors.redColor);
    }
}
