/*
 * Receives the result of the QQ login started by SocialLoginManager.loginWithQQ. On success it
 * turns the response's "login" object into a token report with social "1" and hands it to the
 * manager. It then stores the QQ nickname and avatar under "bindQQ" and saves the avatar as the
 * user's head image. Start and failure go straight to the manager's current callback.
 */
package com.dralera.android.social;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.UserInfo2;

class QQBindListener implements QQLoginCallback {
    final SocialLoginManager loginManager;

    QQBindListener(SocialLoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onLoginStart() {
        if (loginManager.callback != null) {
            loginManager.callback.onStart();
        }
    }

    @Override
    public void onLoginSuccess(JSONObject response) {
        try {
            Logger.logDebug("BaseApiListener", "onComplete");

            try {
                // The access_token is copied under "token" because handleOAuthResult reads that
                // key, and social "1" makes the report go out as QQ.
                JSONObject tencentData = response.getJSONObject("login");
                Logger.logDebug("Tencent Bind", "Bind QQ");
                tencentData.put("token", tencentData.optString("access_token"));
                tencentData.put("social", "1");
                SocialLoginManager.reportOAuthResult(loginManager, tencentData);
            } catch (JSONException e) {
                // A missing or malformed "login" object reports -200, but the profile fields below
                // are still saved.
                if (loginManager.callback != null) {
                    loginManager.callback.onError(-200, null);
                }

                e.printStackTrace();
            }

            // Prefers "figureurl_2" and falls back to "figureurl_qq_2" when the first is absent or
            // empty.
            String icon = response.optString("figureurl_2");

            if (icon == null || icon.isEmpty()) {
                icon = response.optString("figureurl_qq_2");
            }

            response.put("icon", icon);
            String nickname = response.optString("nickname");

            if (nickname != null) {
                SocialLoginManager.saveOauthField("bindQQ", "nickname", nickname);
            }

            SocialLoginManager.saveOauthField("bindQQ", "icon", icon);
            UserInfo2.saveHead(icon);
        } catch (Exception e) {
            // Failures here are printed and sent to the event reporter only; the login callback is
            // not told.
            e.printStackTrace();
            EventReporter.logException("[BindHelper] onComplete error", e);
        }
    }

    @Override
    public void onLoginFailed() {
        if (loginManager.callback != null) {
            loginManager.callback.onError(-200, null);
        }
    }
}
