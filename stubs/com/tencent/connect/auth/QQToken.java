// Stand-in for the token type of the Tencent QQ Connect SDK (not served by any registry): the app
// id and the QQ session (openid, access token, expiry) that QQ Open API calls are made with.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    /**
     * Absolute expiry time in milliseconds; 0 when there is no session.
     */
    private long expireTime;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Sets the session; expiresInSeconds counts from now. Null values end the session.
     */
    public void setSession(String openId, String accessToken, long expiresInSeconds) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.expireTime = accessToken == null ? 0 : System.currentTimeMillis() + expiresInSeconds * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTime;
    }
}
