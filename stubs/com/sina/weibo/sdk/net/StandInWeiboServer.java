// Stand-in for the Weibo service behind the Sina Weibo SDK (no part of the SDK; the real service
// cannot be reached from here). It signs users in with accounts made at run time and answers the
// Open API calls the app makes for them, in memory.
package com.sina.weibo.sdk.net;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The accounts signed in so far, found by their access token.
 */
public final class StandInWeiboServer {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Account> accounts = new HashMap<String, Account>();

    private StandInWeiboServer() {
    }

    /**
     * A user signs in: makes a new account and token and returns the values an authorization
     * gives ("uid", "access_token", "expires_in" in seconds, "userName").
     */
    public static synchronized Bundle authorize() {
        Account account = new Account();
        // Weibo user ids are numbers; ten digits, not starting with 0.
        account.uid = String.valueOf(1000000000L + (long) (random.nextDouble() * 8999999999L));
        account.token = "2.00" + randomHex(28);
        // Between one and thirty days.
        long expiresIn = 86400L * (1 + random.nextInt(30));
        account.expiresTime = System.currentTimeMillis() + expiresIn * 1000L;
        account.screenName = "微博用户" + randomHex(6);
        account.profileImageUrl = "http://tva.weibo.example/50/" + account.uid + ".jpg";
        accounts.put(account.token, account);

        Bundle values = new Bundle();
        values.putString("uid", account.uid);
        values.putString("access_token", account.token);
        values.putString("expires_in", String.valueOf(expiresIn));
        values.putString("userName", account.screenName);
        return values;
    }

    /**
     * Answers one Open API request; throws WeiboException with the error JSON when Weibo would
     * refuse it.
     */
    static synchronized String answer(String url, WeiboParameters params, String httpMethod) {
        Account caller = accounts.get(params.get("access_token"));
        if (caller == null || System.currentTimeMillis() >= caller.expiresTime) {
            throw error(21332, "invalid_access_token", url);
        }

        if (url.endsWith("/2/users/show.json") && "GET".equals(httpMethod)) {
            Account user = findByUid(params.get("uid"));
            if (user == null) {
                throw error(20003, "User does not exists!", url);
            }
            return user.toJson().toString();
        }

        throw error(10014, "Insufficient app permissions!", url);
    }

    private static Account findByUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private static WeiboException error(int code, String message, String url) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", message);
            json.put("error_code", code);
            json.put("request", url);
        } catch (JSONException e) {
            // cannot happen for these values
        }
        return new WeiboException(json.toString());
    }

    private static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    private static final class Account {
        String uid;
        String token;
        long expiresTime;
        String screenName;
        String profileImageUrl;

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", Long.parseLong(uid));
                json.put("idstr", uid);
                json.put("screen_name", screenName);
                json.put("name", screenName);
                json.put("profile_image_url", profileImageUrl);
            } catch (JSONException e) {
                // cannot happen for these values
            }
            return json;
        }
    }
}
