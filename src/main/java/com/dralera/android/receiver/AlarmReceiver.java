/*
 * Handles two daily alarms, told apart by the "alarm-request-code" extra. Any other code is
 * ignored, including 0, the default when the extra is missing. Each branch reads a timestamp from
 * the default SharedPreferences, acts only once the current time passes it, and then moves it a
 * day forward.
 */
package com.dralera.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.dralera.android.activity.TaskTipActivity;
import com.dralera.android.alarm.AlarmService;

import unnamed.AppSettings;
import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logDebug("AlarmReceiver onReceive...");
		int rqc = intent.getIntExtra("alarm-request-code", 0);

		if(rqc == 4116){
			Logger.logDebug("AlarmProxy.ALARM_DIARY_REQUESTCODE");
			SharedPreferences prefer = PreferenceManager
					.getDefaultSharedPreferences(context);
			Time tt = new Time();
			tt.setToNow();


			// The default of 0 means the first diary alarm always passes the time check.
			long receivedTag = prefer.getLong("tag-hasreceived", 0);
			boolean isActive = prefer.getBoolean("is_alarm_run", false);
			Logger.logDebug("time.toMillis(true) is " + tt.toMillis(true)
					+ "---- longtime is " + receivedTag);

			if (tt.toMillis(true) > receivedTag) {

				// AlarmService is started only when "is_alarm_run" is false; the timestamp
				// advances in either case.
				if(!isActive){
					Logger.logDebug("AlarmService is not running,now it's been started");
					Intent i = new Intent(context, AlarmService.class);

					i.putExtra("alarm-request-code", 4116);
					context.startService(i);
				}else{
					Logger.logDebug("AlarmService is running");
				}
				
				// next reminder no earlier than one day later
				prefer.edit()
						.putLong("tag-hasreceived", tt.toMillis(true)+86400000L)
						.commit();
			}

		} else if (rqc == 4117) {

			SharedPreferences prefer = PreferenceManager
					.getDefaultSharedPreferences(context);
			Time tt = new Time();
			tt.setToNow();

			// The default of Long.MAX_VALUE means no notification appears until a timestamp is
			// stored under this key.
			long receivedTag = prefer.getLong("alarm-exercise-tag",
					Long.MAX_VALUE);
			boolean isValueShow = prefer.getBoolean(
					"alarm-exercise-show-flag", true);
			boolean isValueSet = prefer.getBoolean(
					"alarm-exercise-set-flag", true);
			boolean isClosed = AppSettings.isReceiveMessage();
			if (tt.toMillis(true) > receivedTag && isValueShow && isValueSet && isClosed) {
				// A count of -1, which is also the result when none is stored, gives the generic
				// text. Any other count is put into the message, so 20 produces a message naming
				// 20 questions.
				int value_count = prefer.getInt("alarm-exercise-count-tag", -1);
				String content = value_count == -1?"今日刷题计划还没有完成哦":("今日"+value_count+"道刷题计划还没完成哦");
				EventReporter.logAndReportEvent("push",
						"notify-show","提分鸡血通知");
				NotificationHelper n = new NotificationHelper();
				n.setChannel("notification_workplan");
				n.setContentText(content);
				n.setTitle("提分鸡血模式开启");
				n.setTargetActivity(TaskTipActivity.class);
				n.showNotificationWithId(4117);
				// The new tag is the old tag plus one day, not now plus one day. With a tag three
				// days old, the new tag is still two days in the past, so the next 4117 alarm
				// notifies again.
				prefer.edit()
						.putLong("alarm-exercise-tag", receivedTag+86400000L)
						.commit();
			}
		}

	}

}
