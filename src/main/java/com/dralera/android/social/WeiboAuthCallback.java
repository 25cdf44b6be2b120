/*
 * Receives the outcome of the Weibo SSO authorization started by
 * SocialLoginManager.loginWithWeibo. A valid token is saved and used to fetch the user's profile
 * and to follow a fixed account. It is then reported to the manager as social "2" for the
 * /oauth/report step. An invalid token, a Weibo exception or a cancellation goes to the current
 * callback's onError with -200.
 */
package com.dralera.android.social;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.WeiboFriendshipCreate;
import unnamed.WeiboUserInfoRequest;

class WeiboAuthCallback implements WeiboAuthListener {
    final SocialLoginManager manager;

    WeiboAuthCallback(SocialLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);

        // The token must parse and pass its own validity check; otherwise the authorization-failed
        // message is sent.
        if ((accessToken != null) && accessToken.isSessionValid()) {
            SocialTokenStore.saveToken(AppSettings.getAppContext(), accessToken);

            WeiboUserInfoRequest request = new WeiboUserInfoRequest(AppSettings.getAppContext(),
                    "WEIBO_APP_KEY", accessToken);
            // The profile request runs on its own, and its result only updates the stored head
            // image through WeiboUserInfoCallback.
            request.getUserInfo(Long.parseLong(accessToken.getUid()), new WeiboUserInfoCallback());

            WeiboFriendshipCreate friendship = new WeiboFriendshipCreate(AppSettings.getAppContext(),
                    "WEIBO_APP_KEY", accessToken);
            friendship.createFriendship(Long.parseLong("1000000000"), null, null);

            // Without a registered callback the token is saved locally but not reported to the
            // server.
            if (manager.callback != null) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("nickname", values.getString("userName"));
                    json.put("openid", accessToken.getUid());
                    json.put("token", accessToken.getToken());
                    // The token's expiry time goes out as a string, and handleOAuthResult forwards
                    // it unchanged.
                    json.put("expires_in", String.valueOf(accessToken.getExpiresTime()));
                    // "2" selects Weibo in handleOAuthResult and the bindWeibo key when
                    // OAuthReportCallback stores the data.
                    json.put("social", "2");
                    SocialLoginManager.reportOAuthResult(manager, json);
                } catch (Exception e) {
                    Logger.logError(e);

                    if (manager.callback != null) {
                        manager.callback.onError(-200, "授权失败,请重试");
                    }
                }
            }
        } else {
            if (manager.callback != null) {
                manager.callback.onError(-200, "授权失败");
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if (manager.callback != null) {
            manager.callback.onError(-200, e.getMessage());
        }
        Logger.logError(e);
    }

    @Override
    public void onCancel() {
        if (manager.callback != null) {
            manager.callback.onError(-200, "用户取消了授权");
        }
    }

}
