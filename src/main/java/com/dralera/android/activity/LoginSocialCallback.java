/*
 * Handles the result of a social-network login for the login screen. Progress goes to the
 * activity's handler3 as empty message 1 on start and message 2 on success or error. On success it
 * stores the OAuth type, user code and created state, then sends a new account to the person-info
 * screen and a returning user, after restoring stage and target state, to the main screen. On
 * error it clears the social login state and shows a toast.
 */
package com.dralera.android.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.dralera.android.social.LoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.AppLauncher;
import unnamed.AppSettings;
import unnamed.UserInfo2;
import unnamed.UserStateSync;

class LoginSocialCallback implements LoginCallback {
    final LoginActivity activity;

    LoginSocialCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws JSONException {
        activity.handler3.sendEmptyMessage(2);
        // optInt means a missing "social" field is saved as 0 rather than throwing.
        UserInfo2.saveOauthType(jsonObject.optInt("social"));
        AppLauncher.setSocialLogin(true);

        String userCode = jsonObject.optString("code");
        if (!TextUtils.isEmpty(userCode)) {
            UserInfo2.saveUserCode(userCode);
        }

        // getBoolean throws JSONException when "created" is missing or not a boolean, after the
        // earlier values have already been saved.
        boolean created = jsonObject.getBoolean("created");
        AppSettings.setCreated(created);
        AppSettings.setOpenStudy(created);

        if (created) {
            activity.enterPersonInfoActivity();
        } else {
            String stage = jsonObject.optString("last_stage", "gaozhong");
            // org.json's optString returns the text "null" for a JSON null value, so a null stage
            // also falls back to the default.
            if ("null".equalsIgnoreCase(stage) || stage == null) stage = "gaozhong";
            Logger.logInfo(stage);
            AppSettings.setStage(stage);
            UserStateSync.applyUserState(jsonObject.optJSONObject("target"));
            activity.enterMainActivity();
        }
    }

    @Override
    public void onStart() {
        activity.handler3.sendEmptyMessage(1);
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.handler3.sendEmptyMessage(2);
        // The two known codes get built-in messages only when the caller gave no message; any
        // other code leaves the message as passed.
        if (error == null) {
            if (errorCode == -200) {
                error = "授权失败,重试一下呗~";
            } else if (errorCode == 45) {
                error = "请检查一下网络吧";
            }
        }
        // Social login state is cleared before the toast, on every error.
        AppLauncher.clearSocialLogin();
        Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }
}
