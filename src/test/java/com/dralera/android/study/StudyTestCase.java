package com.dralera.android.study;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.github.johnpersano.supertoasts.SuperToast;
import com.dralera.android.activity.PersonInfoActivity;
import com.dralera.android.activity.PureLoginActivity;
import com.telvivia.apptifen2016.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.HashStorage;

/** Base of the study tests: a guest sign-in as the login screen does it. */
abstract class StudyTestCase extends AppTestCase {

    /**
     * Signs in as a guest through the login screen's guest button and picks 高中 on the study
     * profile.
     */
    static void signInAsGuest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PureLoginActivity> login = Robolectric.buildActivity(PureLoginActivity.class).setup();
        login.get().findViewById(R.id.login_device).performClick();
        idleUntil(() -> login.get().isFinishing());
        Robolectric.buildActivity(PersonInfoActivity.class, nextStarted()).setup().get().findViewById(R.id.gaozhong).performClick();
        // The sign-in's sync of favourites, wrong answers and stats has come back.
        idleUntil(() -> HashStorage.getHash("gaozhongtimu") != null && HashStorage.getHash("gaozhongwrong") != null
                && HashStorage.getHash("report_detail") != null);
    }

    /** Picks the entry of the exercise bar's 更多 menu with the label. */
    static void chooseMenu(Activity activity, String label) {
        activity.findViewById(R.id.action_more).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(label)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** Whether a window (a toast of the app) shows the text within 5 s; toasts show one after another. */
    static boolean shown(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (int wait = 0; wait < 50; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (String name : windows.getViewRootNames()) {
                ArrayList<View> found = new ArrayList<View>();
                windows.getRootView(name).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The app keeps its database open in a static field, which outlives the test's files; and
     * the injector's click listeners are turned on again by a task posted to the main looper;
     * toasts left over would hold up the toast queue (a static of the library).
     */
    @After
    public void closeDatabase() {
        shadowOf(Looper.getMainLooper()).idle();
        SuperToast.cancelAllSuperToasts();
        HashStorage.close();
    }
}
