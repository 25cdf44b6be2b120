package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a named event for a screen in Umeng.
 */
public class StatsReporter {

    public static void onEvent(Context context, String eventId) {
        Logger.logInfo("[Event]", eventId);
        MobclickAgent.onEvent(context, eventId);
    }
}
