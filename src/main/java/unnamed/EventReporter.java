package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计与日志: writes events and errors to the log (Logger) and reports them to Umeng analytics.
 * Before the application has a Context only the log is written.
 */
public class EventReporter {

    /**
     * Logs the event and counts it in Umeng under the category, with action and label as
     * attributes. The label may be null.
     */
    public static void logAndReportEvent(String category, String action, String label) {
        Logger.logInfo("[Event]", category + " / " + action + " / " + label);
        Context context = AppSettings.getAppContext();
        if (context != null) {
            MobclickAgent.onEvent(context, category, buildAttributes(action, label));
        }
    }

    /**
     * Like logAndReportEvent, with a numeric value (a count or a duration) added to the event.
     */
    public static void reportEventDefault(String category, String action, String label, int value) {
        Logger.logInfo("[Event]", category + " / " + action + " / " + label + " = " + value);
        Context context = AppSettings.getAppContext();
        if (context != null) {
            MobclickAgent.onEventValue(context, category, buildAttributes(action, label), value);
        }
    }

    /**
     * Logs the exception under the tag and reports it to Umeng as an error.
     */
    public static void logException(String tag, Throwable e) {
        Logger.logError(tag, String.valueOf(e));
        Logger.logError(e);
        Context context = AppSettings.getAppContext();
        if (context != null) {
            MobclickAgent.reportError(context, e);
        }
    }

    public static void logMessage(String message) {
        Logger.logInfo("[Event]", message);
    }

    /**
     * Counts a start of the app (the splash screen).
     */
    public static void reportAppLaunch() {
        logAndReportEvent("app", "launch", ApiConfig.getChannel());
    }

    /**
     * Reports the start of the application process with the user, stage and exam year; signIn
     * also tells Umeng that the user has just signed in.
     */
    public static void trackEvent(Context context, String userCode, String stage, String year, boolean signIn) {
        Logger.logInfo("[Event]", "start user=" + userCode + " stage=" + stage + " year=" + year);
        if (context == null) {
            return;
        }
        if (signIn && userCode != null && userCode.length() > 0) {
            MobclickAgent.onProfileSignIn(userCode);
        }
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("stage", stage);
        attributes.put("year", year);
        attributes.put("user", userCode);
        MobclickAgent.onEvent(context, "app-start", attributes);
    }

    private static Map<String, String> buildAttributes(String action, String label) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("action", action);
        if (label != null) {
            attributes.put("label", label);
        }
        return attributes;
    }
}
