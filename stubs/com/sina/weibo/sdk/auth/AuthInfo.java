// Stand-in for AuthInfo of the Sina Weibo SDK (not served by any registry): the app key, redirect
// URL and permission scope a Weibo sign-in is asked with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's registration data for one Weibo authorization.
 */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
