/*
 * Handles the server reply to /oauth/report, which SocialLoginManager.handleOAuthResult sends for
 * a QQ or Weibo token. When "success" is true, it stores the OAuth data under the bind name for
 * the social type, logs the success event, marks the user authenticated, refreshes user info and
 * calls onSuccess. Otherwise, and on transport or HTTP errors, it calls onError on the manager's
 * current callback, using 45 only for transport failures.
 */
package com.dralera.android.social;

import android.util.Log;

import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.UserInfo2;

import com.dralera.android.sync.UserInfoSync;

class OAuthReportCallback extends ApiResponseHandler {
    final SocialLoginManager manager;

    /**
     * Numeric social type of the reported data (1 QQ, 2 Weibo, 4 phone), used to pick the storage
     * key on success.
     */
    final int socialType;
    final JSONObject oauthData;
    /**
     * Event label chosen by the manager, such as "QQ" or "Weibo".
     */
    final String accountType;

    OAuthReportCallback(SocialLoginManager manager, String url, int socialType, JSONObject oauthData, String accountType) {
        super(url);
        this.manager = manager;
        this.socialType = socialType;
        this.oauthData = oauthData;
        this.accountType = accountType;
    }

    @Override
    public void onData(JSONObject data) {
        Log.d("/oauth/report", data.toString());

        if (manager.callback != null) {
            boolean successDralera = data.optBoolean("success", false);

            if (successDralera) {
                // Types other than 1, 2 and 4 are accepted but nothing is stored; the keys match
                // those in SocialLoginManager.getBindName.
                switch (socialType) {
                    case 1:
                        SocialLoginManager.saveOauthEntry("bindQQ", oauthData);
                        break;
                    case 2:
                        SocialLoginManager.saveOauthEntry("bindWeibo", oauthData);
                        break;
                    case 4:
                        SocialLoginManager.saveOauthEntry("bindPhone", oauthData);
                        break;
                    default:
                        break;
                }

                SocialLoginManager.logEvent("auth-succeed", accountType);
                UserInfo2.saveAuthenticated(true);
                UserInfoSync.requestUserInfo();

                // Storage and authentication have already happened, so an exception from the
                // caller's onSuccess is only printed and the login stays recorded.
                try {
                    manager.callback.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The server's "reason" text becomes the message, or an empty string when it is
                // absent.
                manager.callback.onError(-200, data.optString("reason"));
            }
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        if (manager.callback != null) {
            manager.callback.onError(45, null);
        }
    }

    @Override
    public void onStatusError(int statusCode, JSONObject resp) {
        if (manager.callback != null) {
            manager.callback.onError(-200, null);
        }
    }
}
