// Stand-in for Tencent of the Tencent QQ Connect SDK (not served by any registry). The real one
// hands the sign-in to the QQ client or a web page; this one answers as QQ does for a user who
// signs in and grants the app, with an openid and access token made at run time.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * The QQ sign-in session of one app id.
 */
public class Tencent {
    private static final SecureRandom random = new SecureRandom();

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The user signs in and grants the scope: the session is set and the listener gets the
     * sign-in answer ({"ret":0, "openid", "access_token", "expires_in" in seconds, ...}) on the
     * main looper, after this call has returned.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        String openId = randomHex(32).toUpperCase();
        String accessToken = randomHex(32).toUpperCase();
        // Between thirty and ninety days.
        long expiresIn = 86400L * (30 + random.nextInt(61));
        token.setSession(openId, accessToken, expiresIn);

        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", accessToken);
            answer.put("expires_in", expiresIn);
            answer.put("msg", "");
        } catch (JSONException e) {
            // cannot happen for these values
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer);
            }
        });
    }

    /**
     * The stand-in's login answers without starting an activity, so no activity result belongs
     * to it: nothing to do.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    public void logout(Context context) {
        token.setSession(null, null, 0);
    }

    private static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }
}
