package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen tracker with a user id and a grade (exam year) dimension. Screen views are reported to
 * Umeng as "screen-view" events carrying the screen and the grade; the user id is Umeng's account.
 */
public class GaTracker {

    private static String userId;
    private static String grade;

    public static void setUserId(String id) {
        userId = id;
        if (id != null && id.length() > 0) {
            MobclickAgent.onProfileSignIn(id);
        }
    }

    public static void setGrade(String year) {
        grade = year;
    }

    public static void sendScreenView(String screenName) {
        Logger.logDebug("[GaTracker]", "screen " + screenName + " user=" + userId + " grade=" + grade);
        Context context = AppSettings.getAppContext();
        if (context != null) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("screen", screenName);
            if (grade != null) {
                attributes.put("grade", grade);
            }
            MobclickAgent.onEvent(context, "screen-view", attributes);
        }
    }
}
