/*
 * Reacts to the stages of a social login, signalling start and end to the activity's handler5 as
 * messages 1 and 2. On success it stores the login type, the user code and the created flag. It
 * then sends new accounts to the personal-info screen, and sends returning users to the main
 * screen after restoring their stage and target. On error it logs the user out and shows a toast.
 */
package com.dralera.android.activity;

import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLauncher;
import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.UserInfo2;
import unnamed.UserStateSync;

import com.dralera.android.social.LoginCallback;

class PureLoginSocialCallback implements LoginCallback {
    final PureLoginActivity target;

    PureLoginSocialCallback(PureLoginActivity pureLoginActivity) {
        this.target = pureLoginActivity;
    }

    @Override
    public void onStart() {
        this.target.handler5.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws JSONException {
        this.target.handler5.sendEmptyMessage(2);
        UserInfo2.saveOauthType(jsonObject.optInt("social"));
        AppLauncher.setLoggedIn(true);
        String optString = jsonObject.optString("code");
        if (!TextUtils.isEmpty(optString)) {
            UserInfo2.saveUserCode(optString);
        }
        // Unlike the opt calls around it, getBoolean throws JSONException when created is missing,
        // so the method leaves after the login type and the logged-in flag are already saved.
        boolean created = jsonObject.getBoolean("created");
        AppSettings.setCreated(created);
        AppSettings.setOpenStudy(created);
        if (created) {
            this.target.goPersonInfo();
            return;
        }
        optString = jsonObject.optString("last_stage", "gaozhong");
        // A JSON null read through optString comes back as the text "null", so it is also mapped
        // to the default stage.
        if ("null".equalsIgnoreCase(optString) || optString == null) {
            optString = "gaozhong";
        }
        Logger.logInfo(optString);
        AppSettings.setStage(optString);
        UserStateSync.applyUserState(jsonObject.optJSONObject("target"));
        this.target.goMain();
    }

    @Override
    public void onError(int i, String str) {
        this.target.handler5.sendEmptyMessage(2);
        // Only a null message is replaced: code -200 gets an authorization-failed text, and code
        // 45 gets a check-the-network text.
        if (str == null) {
            if (i == -200) {
                str = "授权失败,重试一下呗~";
            } else if (i == 45) {
                str = "请检查一下网络吧";
            }
        }
        AppLauncher.logout();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.target.getApplicationContext(), str, 0).show();
    }
}
