/*
 * Drives the app's reminders through Robolectric's alarm, clock and notification shadows: a boot
 * broadcast arms the daily-question alarm, whose firing starts the alarm service that posts a
 * notification, and the study-plan screen saves a count and time, arms its own alarm and uploads
 * the plan. Alarms are told apart by the request code stored in their intent. fire moves the fake
 * clock up to an alarm's time before firing it, so time checks in the app see the alarm as due.
 * nextService reads the app's queue of started services, past the pull service a sign-in starts.
 */
package com.dralera.android.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dralera.android.activity.DailyExerciseActivity;
import com.dralera.android.activity.SplashActivity;
import com.dralera.android.activity.StudyPlanActivity;
import com.dralera.android.activity.TaskTipActivity;
import com.dralera.android.alarm.AlarmService;
import com.dralera.widget.view.OnlyTextView;
import com.google.gson.JsonObject;
import com.telvivia.apptifen2016.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.AppLauncher;

/** Study-plan settings, daily-question alarm, study-plan alarm and tip, guard receiver. */
public class RemindersTest extends SystemTestCase {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // An intent without the extra reads as 0, so a request code of 0 would also match
            // alarms that carry no code; when nothing matches the result is null.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm-request-code", 0) == requestCode) {
                return alarm;
            }
        }
        return null;
    }

    /** Lets the clock reach the alarm's time (if it is still to come) and fires it. */
    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // For example, an alarm due 5000 ms from now advances the clock 6000 ms, and one already
        // past advances it only the extra 1000 ms.
        long wait = alarm.triggerAtTime - ShadowSystem.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(wait, 0) + 1000));
        alarms().fireAlarm(alarm);
        // Firing only posts the broadcast; idling the main looper runs the receiver before the
        // caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int hourOf(long millis) {
        // The hour is read in the default time zone, the same one the app's scheduling sees under
        // Robolectric.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /** The next service the app started, skipping the pull service its sign-in started. */
    private static Intent nextService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Each sign-in can queue one or more pull-service starts; they are dropped so the caller
        // sees the service the alarm started, or null when the queue is empty.
        while (intent != null && intent.getComponent().getClassName().endsWith("PushPulseService")) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return intent;
    }

    @Test
    public void bootArmsTheDailyQuestionReminder() throws Exception {
        signInAsGuest();
        // The boot broadcast is sent after the sign-in, so the receiver finds a signed-in user
        // when it arms the alarm.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm daily = alarm(4116);
        // Either evening hour is accepted, so the check does not depend on the exact hour the app
        // picks.
        assertTrue(hourOf(daily.triggerAtTime) == 18 || hourOf(daily.triggerAtTime) == 19);

        fire(daily);
        Intent start = nextService();
        assertEquals(AlarmService.class.getName(), start.getComponent().getClassName());
        // The started intent has to be run as a service by hand, since Robolectric records the
        // start but does not create the service.
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        // The daily questions' fetch runs beside the sign-in's syncs: when it was dropped, the
        // service stops, and the next alarm starts it again.
        idleUntil(() -> shadowOf(notifications()).getNotification(4116) != null, startedAgain(service));
        Notification shown = shadowOf(notifications()).getNotification(4116);
        // The content text is checked for the daily-question wording, and the tap intent must open
        // the daily exercise screen.
        assertTrue(shadowOf(shown).getContentText().toString().contains("{每日一题} 每日一题"));
        assertEquals(DailyExerciseActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // At most one reminder a day.
        alarms().fireAlarm(alarm(4116));
        shadowOf(Looper.getMainLooper()).idle();
        // The second firing happens at the same fake time, so the once-a-day rule keeps the app
        // from starting the service again.
        assertNull(nextService());
    }

    @Test
    public void studyPlanIsSavedArmedAndReminds() throws Exception {
        String user = signInAsGuest();
        StudyPlanActivity plan = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
        // The 200 ms idle lets the screen load the stored plan before its default count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("10", ((OnlyTextView) plan.findViewById(R.id.studynumber_tv)).getText());
        // Two clicks on the switch check that the time row hides and shows again, leaving
        // reminders on for the steps below.
        plan.findViewById(R.id.autoswitch).performClick();
        assertEquals(View.GONE, plan.findViewById(R.id.timelayout).getVisibility());
        plan.findViewById(R.id.autoswitch).performClick();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.timelayout).getVisibility());

        // The time picker: one step up from the default 20:00, then confirm.
        plan.findViewById(R.id.timeset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View hour = ShadowDialog.getLatestDialog().findViewById(R.id.hour);
        // A touch near the bottom edge of the hour wheel moves it one step, so the default 20:00
        // becomes 21:00 as the next assertion expects.
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, hour.getHeight() - 1, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, hour.getHeight() - 1, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("21:00", ((TextView) plan.findViewById(R.id.timeset)).getText().toString());
        // Confirming the time arms the plan alarm right away, before the plan is saved.
        ShadowAlarmManager.ScheduledAlarm reminder = alarm(4117);
        assertEquals(21, hourOf(reminder.triggerAtTime));

        plan.findViewById(R.id.sp_btn).performClick();
        // The upload runs beside the sign-in's requests; a failed one is queued for the app's next
        // start.
        idleUntil(() -> "21:0".equals(planTime(user)), () -> AppLauncher.init(false));
        assertEquals(10, server.user(user).get("plan_count").getAsInt());

        fire(reminder);
        Notification shown = shadowOf(notifications()).getNotification(4117);
        assertEquals("今日10道刷题计划还没完成哦", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        TaskTipActivity tip = Robolectric.buildActivity(TaskTipActivity.class, tap).setup().get();
        assertEquals("已做题数: 0 / 10", ((TextView) tip.findViewById(R.id.task_count)).getText().toString());
        // Opening the tip screen clears the reminder notification.
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        tip.findViewById(R.id.task_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent splash = shadowOf(tip).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The -1 default tells a missing extra apart from the expected 0.
        assertEquals(0, splash.getIntExtra("wait_time", -1));
    }

    private String planTime(String user) {
        // Returns null when the server has no plan time yet, so the wait above can poll before the
        // upload lands.
        JsonObject profile = server.user(user);
        return profile.has("plan_time") ? profile.get("plan_time").getAsString() : null;
    }
}
