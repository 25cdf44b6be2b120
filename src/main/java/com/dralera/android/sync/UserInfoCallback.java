/*
 * Applies the /users/info response locally: profile fields go to UserInfo2, exercise-plan settings
 * go to the default SharedPreferences and AppSettings, and each bound account's openid goes to
 * SocialLoginManager.
 */
package com.dralera.android.sync;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.UserInfo2;
import com.dralera.android.social.SocialLoginManager;
import com.dralera.android.web.ApiResponseHandler;

    /*package-private*/ class UserInfoCallback extends ApiResponseHandler {

    final UserInfoSync owner;

    UserInfoCallback(UserInfoSync owner, String tag) {
        super(tag);

        this.owner = owner;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {

        // getString and getInt throw JSONException when a key is missing, so any absent profile
        // field stops the method before anything is saved.
        String head = data.getString("head");
        String nick = data.getString("nick");
        String sex = data.getString("sex");
        String school = data.getString("school");
        int fame = data.getInt("wenda_score");
        UserInfo2.saveSchool(school);
        UserInfo2.saveSex(sex);
        UserInfo2.saveNick(nick);
        UserInfo2.saveHead(head);
        UserInfo2.saveFame(fame);

        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(AppSettings.getAppContext());
        SharedPreferences.Editor editor = pref.edit();

        String planSwitch = data.optString("plan_switch", null);
        // Without plan_switch the stored flag is kept, and it counts as true when unset. Otherwise
        // only "on" turns the flag on; for example, "off" or "1" both store false.
        if (planSwitch == null) {
            if (pref.getBoolean("alarm-exercise-show-flag", true)) {
                planSwitch = "on";
            } else {
                planSwitch = "off";
            }
        }
        editor.putBoolean("alarm-exercise-show-flag", planSwitch.equals("on"));
        // A missing plan_count keeps the stored count, which defaults to 10.
        editor.putInt("alarm-exercise-count-tag", data.optInt("plan_count", pref.getInt("alarm-exercise-count-tag", 10)));
        editor.apply();


        // A missing plan_time keeps the current time setting.
        AppSettings.setAlarmExerciseTime(data.optString("plan_time", AppSettings.getAlarmExerciseTime()));

        JSONObject bindedAccounts = data.optJSONObject("accounts");
        if (null != bindedAccounts) {
            final Iterator<String> keysIterator = bindedAccounts.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                Logger.logInfo("keysIterator key = " + key);
                // The chained conditionals map PHONE, DEVICE, SINA, QQ and WEIXIN to their bind
                // field names. Any other key leaves name null, which is still passed on.
                String name = key.equals("PHONE") ? "bindPhone" : null;
                name = key.equals("DEVICE") ? "bindDevice" : name;
                name = key.equals("SINA") ? "bindWeibo" : name;
                name = key.equals("QQ") ? "bindQQ" : name;
                name = key.equals("WEIXIN") ? "bindWeixin" : name;
                SocialLoginManager.saveOauthField(name, "openid", bindedAccounts.optString(key));
            }

            Logger.logInfo(SocialLoginManager.loadOauthRaw().toString());
        }

        UserInfo2.saveHead(head);
        Logger.logInfo("update user target status:" + data.toString());
    }

}
