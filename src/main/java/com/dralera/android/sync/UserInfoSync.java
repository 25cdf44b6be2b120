/*
 * Handles type 1 Sync records about the user's profile. Method 1 fetches the profile with POST
 * /users/info and lets UserInfoCallback apply the answer. Method 2 uploads the local profile and
 * plan settings with PUT through SyncCallback, whose result returns to handleResult to delete or
 * store the row. Other methods do nothing.
 */
package com.dralera.android.sync;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.UserInfo2;
import com.dralera.android.web.ApiClient;

public class UserInfoSync extends BaseSync {

    public void dispatchSync(Sync sync) {
        switch (sync.getMethod()) {
            case 1:
                this.request(sync);
                break;
            case 2:
                this.uploadUserInfo(sync);
                break;
        }
    }

    public static void requestUserInfo() {
        Sync sync = new Sync();
        sync.setMethod(1);
        // setLogin(1) makes isLogin() false, so SyncTask runs this fetch even for an
        // unauthenticated user.
        sync.setLogin(1);
        sync.setType(1);
        SyncManager.getInstance().pushSync(sync);
    }

    @Override
    public void request(Sync sync) {
        String api = "/users/info";
        // The Sync is not handed to the callback, so a failed fetch is not stored for a later
        // replay.
        ApiClient.postNoCache(api, null, new UserInfoCallback(this, "[UpdateUserInfo]" + "(" + api + ")"));
    }

    public void uploadUserInfo(Sync paramSync) {
        // api is set before the request, which also fixes the hashCode that becomes the stored row
        // key.
        paramSync.setApi("/users/info");
        paramSync.setTimestamp(String.valueOf(System.currentTimeMillis()));
        try {
            SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppSettings.getAppContext());
            // Defaults to true, the same value UserInfoCallback falls back to.
            String str = localSharedPreferences.getBoolean("alarm-exercise-show-flag", true) ? "on" : "off";

            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("plan_switch", str);
            localJSONObject.put("plan_time", AppSettings.getAlarmExerciseTime());
            localJSONObject.put("plan_count", localSharedPreferences.getInt("alarm-exercise-count-tag", 10));
            localJSONObject.put("nick", UserInfo2.getNick());
            localJSONObject.put("sex", UserInfo2.getSex());
            localJSONObject.put("school", UserInfo2.getSchool());

            String head = UserInfo2.getHead();
            if (head != null) {
                localJSONObject.put("head", head);
            }
            localJSONObject.put("_method", "POST");
            // Type 1 lets SyncTask dispatch a stored copy back here on replay.
            paramSync.setType(1);

            RequestParams localRequestParams = this.buildParams(localJSONObject);
            ApiClient.put(paramSync.getApi(), localRequestParams, new SyncCallback(this, "[UserInfoTask]" + paramSync.getApi(), paramSync));


        } catch (Exception localException) {
            // If anything in the try block throws, the error is only printed and the Sync is not
            // stored from here.
            localException.printStackTrace();
        }
    }

    /**
     * 200 is set by SyncCallback on success and removes the stored row. Any other code stores the
     * Sync for the next SyncManager.process.
     */
    @Override
    public void handleResult(Sync paramSync) {
        if (paramSync.getErrorCode() == 200) {
            SyncManager.getInstance().deleteSync(paramSync);
            return;
        }
        SyncManager.getInstance().saveSync(paramSync);
    }

}
