// Stand-in for PulseChecker (com.sevenheaven.pulsecheck; not served by any registry): keep-alive
// that has a service started again at a fixed interval through AlarmManager.
package com.sevenheaven.pulsecheck;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PulseChecker {
    /**
     * Schedules a repeating alarm that starts the service every intervalSeconds, the first time
     * one interval from now. component is a flattened ComponentName ("package/class"); flags are
     * PendingIntent flags. Calling again for the same component replaces the earlier alarm.
     */
    public static void a(Context context, String component, int flags, int intervalSeconds) {
        Intent intent = new Intent();
        intent.setComponent(ComponentName.unflattenFromString(component));

        PendingIntent pulse = PendingIntent.getService(context, 0, intent,
                flags | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        long interval = intervalSeconds * 1000L;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval, interval, pulse);
    }
}
