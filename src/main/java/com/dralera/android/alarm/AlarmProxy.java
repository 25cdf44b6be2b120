/*
 * Schedules daily repeating RTC_WAKEUP broadcasts to AlarmReceiver, keeping two alarms apart by a
 * request code that is used both as the PendingIntent request code and as the "alarm-request-code"
 * extra. init schedules code 4116 at a random time in hours 18–19, but only when no such
 * PendingIntent exists yet. forceResetAlarm schedules code 4117 at the time read from AppSettings
 * and replaces any existing one. Both probe for an existing PendingIntent with FLAG_NO_CREATE
 * before creating one.
 */
package com.dralera.android.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.dralera.android.receiver.AlarmReceiver;

import java.util.Calendar;
import java.util.Random;

import unnamed.AppSettings;
import unnamed.Logger;

public class AlarmProxy {
    /**
     * Hours on the 24-hour clock; scheduleRandomAlarm picks one of them uniformly.
     */
    private static final int[] alarmHours = new int[]{18, 19};

    public static void init(Context context) {
        Logger.logDebug("AlarmProxy init...");
        scheduleRandomAlarm(context);
    }

    private static void setAlarm(Context context, boolean forceReset) {
        // Expects "hours:minutes", so "8:30" gives hours 8 and minute 30; a string with no colon
        // makes indexOf return -1, and substring then throws.
        String timeString = AppSettings.getAlarmExerciseTime();
        int comma = timeString.indexOf(":");
        int hours = Integer.valueOf(timeString.substring(0, comma)).intValue();
        int minute = Integer.valueOf(timeString.substring(comma + 1)).intValue();
        Time randomTime = new Time();
        randomTime.setToNow();
        // Keeps today's date from setToNow and replaces only the time of day, with seconds 0;
        // toMillis(true) lets Time work out daylight saving itself.
        randomTime.set(0, minute, hours, randomTime.monthDay, randomTime.month, randomTime.year);
        long when = randomTime.toMillis(true);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 means no first trigger time has been stored. This first run, and a forced reset
        // below, move a time that has already passed to the next day.
        if (preferences.getLong("alarm-exercise-tag", -1) == -1) { //首次，启动init
            Logger.logDebug("first install: alarm init");
            if (when < Calendar.getInstance().getTimeInMillis()) {
                //当天提醒时间已过,则从第二天开始提醒
                when += 86400000;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("alarm-exercise-tag", when);
            editor.commit();
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarm-request-code", 4117);
        PendingIntent tempCourseAlarmIntent = null;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so null means no
        // exercise alarm is currently registered.
        tempCourseAlarmIntent = PendingIntent.getBroadcast(context, 4117, intent, PendingIntent.FLAG_NO_CREATE);
        if (tempCourseAlarmIntent == null) {
            Logger.logDebug(" Alarm will be set !");
            tempCourseAlarmIntent = PendingIntent.getBroadcast(context, 4117, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(tempCourseAlarmIntent);
            // The period 24 * 3600 * 1000 is 86,400,000 ms, one day, the same amount added
            // elsewhere to push a passed time to tomorrow.
            am.setRepeating(AlarmManager.RTC_WAKEUP, when, 24 * 3600 * 1000, tempCourseAlarmIntent);
        } else if (forceReset) {
            Logger.logDebug(" Alarm had forceReset ! " + randomTime.toString());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("alarm-exercise-tag", -1);
            editor.putLong("alarm-exercise-tag", -1);
            editor.commit();
            am.cancel(tempCourseAlarmIntent);
            // FLAG_UPDATE_CURRENT keeps the same PendingIntent identity but refreshes its extras
            // from this intent.
            tempCourseAlarmIntent = PendingIntent.getBroadcast(context, 4117, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (when < Calendar.getInstance().getTimeInMillis()) {
                when += 86400000;
            }
            am.setRepeating(AlarmManager.RTC_WAKEUP, when, 24 * 3600 * 1000, tempCourseAlarmIntent);
        } else {
            Logger.logDebug(" Alarm had set !");
        }
    }

    /**
     * Always takes the forceReset path, so the exercise alarm ends up registered at the current
     * settings time whether or not one existed.
     */
    public static void forceResetAlarm(Context context) {
        setAlarm(context, true);
    }

    private static void scheduleRandomAlarm(Context context) {
        Time randomTime = new Time();
        randomTime.setToNow();
        // Seconds and minutes are each 0–59 and the hour is 18 or 19, all on today's date; draws
        // of 37, 12 and index 1 give 19:12:37. Unlike setAlarm, this does not move a time that has
        // already passed today.
        randomTime.set(new Random().nextInt(60), new Random().nextInt(60), alarmHours[new Random().nextInt(alarmHours.length)], randomTime.monthDay, randomTime.month, randomTime.year);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarm-request-code", 4116);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Scheduling is skipped when a PendingIntent already exists, so the random time is fixed
        // when the alarm is first set and later init calls keep it.
        PendingIntent tempCourseAlarmIntent = PendingIntent.getBroadcast(context, 4116, intent, PendingIntent.FLAG_NO_CREATE);
        if (tempCourseAlarmIntent == null) {
            Logger.logDebug(" Alarm will be set !");
            tempCourseAlarmIntent = PendingIntent.getBroadcast(context, 4116, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(tempCourseAlarmIntent);
            am.setRepeating(AlarmManager.RTC_WAKEUP, randomTime.toMillis(true), 24 * 3600 * 1000, tempCourseAlarmIntent);
        } else {
            Logger.logDebug(" Alarm had set !");
        }
    }

}
