/*
 * Decides, each time the service is started, whether to post today's daily-question notification,
 * and then stops itself. A start goes on only when messages are enabled and the user is
 * authenticated. If today's results are missing, DailyQuestions fetches them once; the
 * AlarmCallback then re-enters checkDailyQuestions with fetching off, so a second miss stops the
 * service. The "is_alarm_run" preference is true from onStartCommand until stopAlarm or onDestroy.
 */
package com.dralera.android.alarm;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dralera.android.activity.DailyExerciseActivity;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DailyQuestions;
import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.UserInfo2;

public class AlarmService extends Service {

    /**
     * Filled lazily by getPreferences; read it through that method, since the field is null until
     * first use.
     */
    private SharedPreferences preferences;

    @Override
    public IBinder onBind(Intent intent) {
        Logger.logDebug("AlarmService", "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("AlarmService", "onCreate");
    }

    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d("AlarmService", "onStart : startId is " + startId);

        if (!AppSettings.isReceiveMessage()) {
            stopAlarm();
        } else if (UserInfo2.isAuthenticated()) {
            Log.d("AlarmService", "use login status is true");
            checkDailyQuestions(true);
        } else {
            stopAlarm();
        }

    }

    /**
     * With isNeedFetch true, a network fetch runs when today's results are missing; with false the
     * service stops instead, which keeps the callback from fetching in a loop.
     */
    final void checkDailyQuestions(final boolean isNeedFetch) {

        Logger.logDebug("checkDailyquestions, isneedfetch  is " + isNeedFetch);

        JSONObject result = DailyQuestions.getTodayResults();
        if (result == null) {
            if (isNeedFetch) {
                Logger.logDebug("startFetchDailyQuestions start fetch /exer/daily");
                DailyQuestions.fetchDailyQuestions(new AlarmCallback(this));
            } else {
                stopAlarm();
            }
        } else {
            // A missing "hasread" counts as unread. The notification needs unread results and
            // messages still enabled, and the service stops in both cases.
            boolean hasread = result.optBoolean("hasread", false);
            boolean enableNotify = AppSettings.isReceiveMessage();
            if (!hasread && enableNotify) {
                NotificationHelper helper = new NotificationHelper();
                // Authentication is checked again here because the callback path runs later than
                // the check made at start.
                if (UserInfo2.isAuthenticated()) {
                    helper.setTargetActivity(DailyExerciseActivity.class);
                } else {
                    helper.setAction(AppSettings.stageController.getBaseUrl());
                }
                helper.setChannel("notification_alarm");
                helper.setMessageId(String.valueOf(4116));
                helper.setContentText(" {每日一题} " + result.optString("description", "") + "。 考前抱佛脚不如每天五分钟 。");
                helper.showNotificationWithId(4116);
                EventReporter.logAndReportEvent("push", "notify-show", "每日一题通知");
            }
            stopAlarm();
        }
    }

    final void stopAlarm() {
        Logger.logDebug();
        // Clears the flag before stopSelf; onDestroy writes false again.
        getPreferences().edit().putBoolean("is_alarm_run", false).apply();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before super.onStartCommand, whose default implementation calls onStart, so the flag
        // is already true when onStart may clear it through stopAlarm.
        getPreferences().edit().putBoolean("is_alarm_run", true).apply();
        Log.d("AlarmService", "onStartCommand : startId is " + startId + "  flags is " + flags);
        return super.onStartCommand(intent, flags, startId);
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return preferences;
    }

    @Override
    public void onDestroy() {
        getPreferences().edit().putBoolean("is_alarm_run", false).apply();
        Log.d("AlarmService", "onDestroy");
        super.onDestroy();
    }

}
