package com.dralera.android.system;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.PureLoginActivity;
import com.telvivia.apptifen2016.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserInfo2;

/** Sign-in and notification helpers of the system jobs' tests. */
abstract class SystemTestCase extends AppTestCase {

    /**
     * The work a sign-in queues on the app's background threads (the daemon's syncs) finishes
     * while the server still answers, so none of it runs on into the next test.
     */
    @After
    public void finishBackgroundWork() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** Signs in as a guest through the login screen's guest button; returns the user code. */
    static String signInAsGuest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        login.findViewById(R.id.login_device).performClick();
        // The screen closes once the answer is taken in (new account or not).
        idleUntil(login::isFinishing);
        return UserInfo2.getUserCode();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
