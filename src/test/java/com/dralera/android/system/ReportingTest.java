/*
 * Checks what the app reports to its analytics and crash-reporting libraries. The analytics SDK's
 * page and event calls are replaced by a Robolectric shadow that writes each call as a line to a
 * static list, and the first test compares that list with the order expected for opening settings,
 * tapping About and pausing. The second test reads the crash reporter's channel before sign-in and
 * its user id after the main screen starts.
 */
package com.dralera.android.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.SettingActivity;
import com.telvivia.apptifen2016.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Analytics (Umeng, recorded at the SDK's door), crash reporting (Bugly). */
@Config(shadows = ReportingTest.UmengCalls.class, instrumentedPackages = "com.umeng.analytics")
public class ReportingTest extends SystemTestCase {

    /** Records what the app hands to Umeng. */
    @Implements(MobclickAgent.class)
    public static class UmengCalls {
        /**
         * The list is static and shared by every test in the run, so a test reading it clears it
         * first.
         */
        static final List<String> calls = new ArrayList<String>();

        @Implementation
        protected static void onPageStart(String page) {
            calls.add("start " + page);
        }

        @Implementation
        protected static void onPageEnd(String page) {
            calls.add("end " + page);
        }

        @Implementation
        protected static void onEvent(Context context, String id, Map<String, String> attributes) {
            // Missing attributes print as null, which is why the expected screen-view entry reads
            // "null null".
            calls.add(id + " " + attributes.get("action") + " " + attributes.get("label") + " " + attributes.get("screen"));
        }
    }

    @Test
    public void screensAndEventsAreReported() throws Exception {
        // Clearing here drops calls left over from earlier tests.
        UmengCalls.calls.clear();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.show_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing the screen is what produces the closing page-end entry.
        settings.pause();
        assertEquals("[screen-view null null SettingActivity, start SettingActivity, setting 启动 关于 null, end SettingActivity]",
                UmengCalls.calls.toString());
    }

    @Test
    public void crashesAreReportedWithTheChannelAndTheUser() throws Exception {
        assertEquals("official", CrashReport.getAppChannel());
        String user = signInAsGuest();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The user id is set only once the main screen runs after the sign-in.
        assertEquals(user, CrashReport.getUserId());
    }
}
