package com.dralera.android.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.activity.PureLoginActivity;
import com.telvivia.apptifen2016.R;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserInfo2;

/** Shared steps of this package's tests. */
final class Guest {
    private Guest() {
    }

    /** Signs in as a guest (device account) with the login screen's guest button. */
    static void signIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_device));
        for (int wait = 0; wait < 500 && !login.isFinishing(); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(login.isFinishing() && UserInfo2.isAuthenticated());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens after sign-in are not part of these tests
        }
    }

    /**
     * Clicks a view. ButterKnife's click listeners let one click through until a runnable they
     * post runs (a static flag); one posted in an earlier test never runs, so the flag is set
     * again first.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        assertTrue(view.performClick());
    }

    /** The last view under root (in layout order) that shows exactly this text. */
    static TextView text(View root, String text) {
        TextView found = null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found = (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    found = t;
                }
            }
        }
        return found;
    }
}
