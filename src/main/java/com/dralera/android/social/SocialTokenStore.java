/*
 * Writes a Weibo token's uid, token and expiry time under keys prefixed "sina_", such as sina_uid
 * and sina_access_token, and wipes them on logout.
 */
package com.dralera.android.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Stores the Weibo OAuth token in the "com_dralera_app_social" preferences.
 */
public final class SocialTokenStore {
    public static void saveToken(Context ctx, Oauth2AccessToken token) {
        // A null context or token is ignored.
        if (ctx != null && token != null) {
            saveTokenForType(ctx, token, "sina");
        }
    }

    private static void saveTokenForType(Context ctx, Oauth2AccessToken token, String type) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("com_dralera_app_social", Context.MODE_APPEND).edit();
        editor.putString(type + "_uid", token.getUid());
        editor.putString(type + "_access_token", token.getToken());
        editor.putLong(type + "_expires_in", token.getExpiresTime());
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static void clearToken(Context ctx) {
        if (ctx != null) {
            SharedPreferences.Editor editor = ctx.getSharedPreferences("com_dralera_app_social", Context.MODE_APPEND).edit();
            // Removes every key in this preferences file, not only the "sina_" ones.
            editor.clear();
            editor.commit();
        }
    }
}
