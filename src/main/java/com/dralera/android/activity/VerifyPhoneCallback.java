/*
 * Handles the reply to the SMS code check. Every outcome sends empty message 2 to the activity's
 * handler2. A reply with success true marks the user authenticated through the phone and stores
 * the phone number as the open id and nickname. It then queues a sync and finishes the activity
 * with the reply as a result extra. Any other reply, status error or network failure shows a red
 * toast.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.util.Log;

import com.dralera.android.social.SocialLoginManager;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLauncher;
import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.UserInfo2;

class VerifyPhoneCallback extends ApiResponseHandler {

    final BindPhoneActivity activity;

    VerifyPhoneCallback(BindPhoneActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        activity.handler2.sendEmptyMessage(2);
        Log.d("verify_phone", data.toString());

        // A missing success field counts as false. The failure branch then runs, and the loading
        // state is dismissed through AppLauncher.
        if (data.optBoolean("success", false)) {
            // The added social field goes back to the caller inside the params extra, together
            // with the server reply.
            data.put("social", "4");
            ToastUtil.showToast("享受美好的提分吧", ToastColors.blueColor);
            activity.hideKeyboard();
            SocialLoginManager.logEvent("auth-succeed", "phone");
            UserInfo2.saveAuthenticated(true);
            UserInfo2.saveOauthType(4);
            SocialLoginManager.saveOauthField("bindPhone", "openid", activity.phoneNumber);
            SocialLoginManager.saveOauthField("bindPhone", "nickname", activity.phoneNumber);
            // The sync is queued on SyncManager's single instance rather than run here.
            Sync pullSync = new Sync();
            pullSync.setMethod(1);
            pullSync.setLogin(1);
            pullSync.setType(1);
            SyncManager.getInstance().pushSync(pullSync);
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("params", data.toString()));
            activity.finish();
        } else {
            String reason = data.optString("reason", null);
            // A missing reason falls back to the fixed message, while an empty reason is shown as
            // it is.
            String toShow = reason!=null?reason:"短信验证码验证失败";
            AppLauncher.dismissLoading();
            ToastUtil.showToast(toShow, ToastColors.redColor);
        }
    }

    @Override
    public void onFailureStatus(int status) {
        super.onFailureStatus(status);
        ToastUtil.showToast("出错了,重试一下吧", ToastColors.redColor);
        activity.handler2.sendEmptyMessage(2);
    }

    @Override
    public void onStatusError(int status, JSONObject error) throws JSONException {
        super.onStatusError(status, error);
        String reason = error.optString("reason", null);
        String toShow = reason!=null?reason:"出错了,重试一下吧";
        ToastUtil.showToast(toShow, ToastColors.redColor);
        activity.handler2.sendEmptyMessage(2);
    }

}
