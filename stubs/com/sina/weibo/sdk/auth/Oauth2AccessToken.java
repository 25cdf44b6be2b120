// Stand-in for Oauth2AccessToken of the Sina Weibo SDK (not served by any registry): the Weibo
// OAuth 2 token of a signed-in user.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A Weibo access token: the user id it belongs to, the token string and the time it runs out.
 */
public class Oauth2AccessToken {
    private String uid;
    private String token;
    /**
     * Absolute expiry time in milliseconds (System.currentTimeMillis clock); 0 when unknown.
     */
    private long expiresTime;

    private Oauth2AccessToken() {
    }

    /**
     * Reads the values of an authorization result; "expires_in" is a count of seconds from now.
     * Returns null for a null bundle.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }

        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.uid = values.getString("uid", "");
        accessToken.token = values.getString("access_token", "");

        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                long seconds = Long.parseLong(expiresIn);
                if (seconds != 0) {
                    accessToken.expiresTime = System.currentTimeMillis() + seconds * 1000L;
                }
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0;
            }
        }

        return accessToken;
    }

    /**
     * True when there is a token and it has not run out yet.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0
                && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
