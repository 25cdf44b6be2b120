/*
 * Handles the server reply to the device-bind request sent by SocialLoginManager.bindDevice and
 * passes it to the manager's current LoginCallback. A reply with "success" true is tagged social
 * "5", marks the user authenticated, starts a user-info refresh and then goes to onSuccess. Any
 * other reply, a transport failure or an HTTP error goes to onError, with code 45 only for
 * transport failures and -200 otherwise.
 */
package com.dralera.android.social;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.UserInfo2;

import com.dralera.android.sync.UserInfoSync;

class DeviceBindCallback extends ApiResponseHandler {
    final SocialLoginManager manager;

    DeviceBindCallback(SocialLoginManager manager, String url) {
        super(url);
        this.manager = manager;
    }

    @Override
    public void onData(JSONObject data) {
        // The callback is read from the manager when the reply arrives, so a login started after
        // this request was sent receives this result.
        if (manager.callback != null) {
            try {
                boolean successDralera =  data.optBoolean("success", false);

                if (successDralera) {
                    data.put("social", "5");
                    UserInfo2.saveAuthenticated(true);
                    SocialLoginManager.logEvent("auth-succeed", "device");
                    UserInfoSync.requestUserInfo();
                    manager.callback.onSuccess(data);
                } else {
                    manager.callback.onError(-200, null);
                }
            } catch (Exception e) {
                // Any exception, including one thrown by the caller's own onSuccess, becomes error
                // -200 with no message.
                manager.callback.onError(-200, null);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        String message = "网络出了一点点错误,重试一下吧";

        // Status 0 swaps in the message that asks the user to check the network connection.
        if (statusCode == 0) {
            message = "网络发生了一点点小错误,检查一下是不是没有网络连接呢~";
        }

        if (manager.callback != null) {
            manager.callback.onError(45, message);
        }
    }

    @Override
    public void onStatusError(int statusCode, JSONObject resp) throws JSONException {
        super.onStatusError(statusCode, resp);

        if (manager.callback != null) {
            manager.callback.onError(-200, "好遗憾啊,出了一点点错误:" + resp.optString("reason"));
        }
    }
}
