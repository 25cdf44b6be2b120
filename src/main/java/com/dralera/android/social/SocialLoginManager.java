/*
 * Singleton that runs QQ, Weibo, Weixin, phone and device logins and keeps the third-party binding
 * data. Each login method stores the caller's LoginCallback in the shared callback field and
 * starts its flow. The package's listeners read that field when a result arrives, so a newer login
 * takes over the results of an earlier pending one. QQ and Weibo tokens come back through
 * handleOAuthResult, which reports them to /oauth/report; phone results return through
 * onActivityResult, and device binding calls the server directly. Binding data is kept as one JSON
 * object in HashStorage under "oauth_raw", keyed by bind name.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.dralera.android.activity.BindPhoneActivity;
import com.dralera.android.web.ApiClient;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DeviceInfo;
import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.Logger;
import unnamed.UserInfo2;

public class SocialLoginManager {
    private static volatile SocialLoginManager instance = null;
    private SsoHandler ssoHandler = null;
    /**
     * Static and replaced by every getInstance call, so login flows start from the activity most
     * recently passed in; the weak reference lets that activity be garbage collected.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * Package-visible so the listeners can report to whoever started the latest login; while it is
     * null, results are dropped.
     */
    LoginCallback callback;

    // lets the login listeners of this package hand their result to the private report step
    static void reportOAuthResult(SocialLoginManager manager, JSONObject data) {
        manager.handleOAuthResult(data);
    }

    /**
     * Double-checked locking on the volatile field creates a single instance, and the activity
     * reference is updated on every call, including calls after creation.
     */
    public static SocialLoginManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (SocialLoginManager.class) {
                if (instance == null) {
                    instance = new SocialLoginManager();
                }
            }
        }

        activityRef = new WeakReference<Activity>(activity);

        return instance;
    }

    //三方登录上报
    public void loginWithQQ(LoginCallback cb){
        Log.d("sharesdk qq", "qq has start bind");
        callback = null;
        // No onStart call here; QQBindListener makes it when the QQ helper reports that login has
        // started.
        callback = cb;
        logEvent("try-auth", "QQ");

        QQLoginHelper.getInstance().login(activityRef.get(),new QQBindListener(this));
    }

    public void loginWithWeibo(LoginCallback cb){
        Log.d("sharesdk sinaweibo", "sinaweibo has start bind ");

        logEvent("try-auth", "Weibo");

        callback = null;
        callback = cb;
        if(callback!=null) {
            callback.onStart();
        }

        // The AuthInfo carries the app key, the redirect address and the requested permission
        // scopes. The SSO handler is kept in a field so handleSsoResult can finish the
        // authorization.
        AuthInfo sinaWeiboAuthInfo = new AuthInfo(AppSettings.getAppContext(),
                "WEIBO_APP_KEY", "http://www.sharesdk.cn", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog," + "invitation_write");

        ssoHandler = new SsoHandler(activityRef.get(), sinaWeiboAuthInfo);
        ssoHandler.authorize(new WeiboAuthCallback(this));
    }

    /**
     * The hosting activity must forward its own onActivityResult here, because the Weibo SSO, the
     * QQ helper and the phone screen all return through it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the request code bindPhone uses. A successful phone screen returns its result as
        // JSON text in the "params" extra, which is tagged here with social "4".
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            final String params = data.getStringExtra("params");
            try {
                JSONObject json = new JSONObject(params);
                json.put("social", "4");

                if (callback != null) {
                    callback.onSuccess(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(-200, e.getMessage());
                }
            }
        } else {
            // Any other result, including a cancelled phone screen, is passed to both the Weibo
            // SSO handler and the QQ helper.
            handleSsoResult(requestCode, resultCode, data);
            QQLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);//qq
        }
    }

    public void handleSsoResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // 手机登录上报
    public void bindPhone(LoginCallback cb,String phone) {
        Logger.logDebug("start weixin login");
        callback = null;
        callback = cb;
        if(callback!=null) {
            callback.onStart();
        }
        // Starts the phone screen with the number and a flag set; its result returns to
        // onActivityResult with request code 201.
        Intent intent = new Intent(activityRef.get(), BindPhoneActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("BindPhone", phone);
        bundle.putBoolean("HASNUMBLR", true);

        intent.putExtras(bundle);

        activityRef.get().startActivityForResult(intent, 201);
    }

    // 微信登录上报
    public void loginWithWeixin(LoginCallback cb) {
        Logger.logDebug("start weixin login");
        logEvent("try-auth", "weixin");
        callback = null;
        callback = cb;
        if(callback!=null) {
            callback.onStart();
        }
        // Only a failure to send the request is reported here, as -200; the Weixin reply does not
        // pass through this method.
        try {
            (new WeixinLoginHelper()).login();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(-200, null);
            }

            EventReporter.logException("[LoginActivity] Login onClick weixin error", e);
        }
    }

    // 设备登录请求
    public void bindDevice(LoginCallback cb) {
        logEvent("try-auth", "device");
        callback = null;
        callback = cb;
        if(callback!=null) {
            callback.onStart();
        }
        // Identifies the device by Wi-Fi MAC, Android id and IMEI; DeviceBindCallback handles the
        // reply.
        RequestParams params = new RequestParams();
        params.add("os", "android");
        params.add("mac_wifi", DeviceInfo.getWifiMacAddress(AppSettings.getAppContext()));
        params.add("android_id", DeviceInfo.getAndroidId(AppSettings.getAppContext()));
        params.add("imei", DeviceInfo.getImei(AppSettings.getAppContext()));
        ApiClient.get("/users/device_bind", params, new DeviceBindCallback(this, "[bindDevice](/users/device_bind)"));
    }

    // third party account bind
    public static String getBindName(int account_type) {
        // Maps account types to the keys used inside "oauth_raw"; type 3 and unknown types have no
        // key and return null.
        switch (account_type) {
            case 1:
                return "bindQQ";
            case 2:
                return "bindWeibo";
            case 3:
                return null;
            case 4:
                return "bindPhone";
            case 5:
                return "bindDevice";
            case 6:
                return "bindWeixin";
        }

        return null;
    }


    /**
     * Takes the data built by a QQ or Weibo listener. "social" arrives as a string such as "1",
     * which optInt parses to 1 and maps to the label "QQ"; 2 gives "Weibo", 3 its own label and
     * anything else "Unkown". Token, openid and expires_in are sent as access_token, uid and
     * expires_in. OAuthReportCallback receives the original data so it can store it on success.
     */
    private void handleOAuthResult(JSONObject data) {
        final int socialType = data.optInt("social");
        String token = data.optString("token");
        String openId = data.optString("openid");
        String expiresIn = data.optString("expires_in");

        UserInfo2.saveOauthType(socialType);

        String socialString;
        switch (socialType) {
            case 1:
                socialString = "QQ";
                break;
            case 2:
                socialString = "Weibo";
                break;
            case 3:
                socialString = "Renren";
                break;
            default:
                socialString = "Unkown";
        }

        logEvent("oauth-succeed", socialString);
        RequestParams params = new RequestParams();
        params.add("access_token", token);
        params.add("uid", openId);
        params.add("expires_in", expiresIn);
        params.add("account_type", String.valueOf(socialType));
        Logger.logDebug("report", "param account_type=" + socialType);

        final String accountType = socialString;
        ApiClient.getCdn("/oauth/report", params, new OAuthReportCallback(this, "[OAuth](/oauth/report)", socialType, data, accountType));
    }

    public static void logEvent(String id, String label) {
        EventReporter.logAndReportEvent(id, label, null);
    }

    public void clearCallback() {
        callback = null;
    }

    // third party account login info
    public static JSONObject loadOauthRaw() {
        // Any parse failure, including having nothing stored yet, yields an empty object that
        // callers can add to.
        String contents = HashStorage.getHash("oauth_raw");
        JSONObject data = null;

        try {
            JSONObject rootData = new JSONObject(contents);
            data = rootData;
        } catch (Exception e) {
            data = new JSONObject();
        }
        return data;
    }

    /**
     * Returns null when no entry exists under that key.
     */
    public static synchronized JSONObject getOauthEntry(String type) {
        JSONObject newData = null;
        try {
            JSONObject oauthData = SocialLoginManager.loadOauthRaw();
            newData = oauthData.getJSONObject(type);
        } catch (Exception ex) {}
        return newData;
    }

    public static String getNickname(String type) {
        String nickname = null;
        try {
            JSONObject data = SocialLoginManager.getOauthEntry(type);
            // Null when the entry or its nickname is missing, since both failures are caught.
            nickname = data.getString("nickname");
        } catch (Exception ex) {}
        return nickname;
    }

    public static String getOpenId(String type) {
        String openId = null;
        try {
            JSONObject data = SocialLoginManager.getOauthEntry(type);
            openId = data.optString("openid", null);
        } catch (Exception ex) {}
        return openId;
    }

    /**
     * Read-modify-write: loads the entry, creating it if absent, sets one field and writes
     * everything back. For example, saving "nickname" for "bindQQ" keeps that entry's other fields
     * and the other bind entries.
     */
    public static synchronized boolean saveOauthField(String type, String field, String value) {
        JSONObject data = getOauthEntry(type);

        if (data == null) {
            data = new JSONObject();
        }

        try {
            data.put(field, value);
            return saveOauthEntry(type, data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the whole entry under that key while keeping the other keys; a null entry writes
     * nothing and returns false.
     */
    public static boolean saveOauthEntry(String type, JSONObject entry) {
        JSONObject oauthData = loadOauthRaw();

        if (entry != null) {
            try {
                oauthData.put(type, entry);
                HashStorage.putHash("oauth_raw", oauthData.toString());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Removes the stored bind data, logs out of QQ and wipes the saved Weibo token.
     */
    public static void clearOauth() {
        HashStorage.removeHash("oauth_raw");
        QQLoginHelper.getInstance().logout2();
        SocialTokenStore.clearToken(AppSettings.getAppContext());
    }
}
