/*
 * Exercises the app's HTTP layer against the local test server inherited from the base class: the
 * headers and session cookie a guest sign-in sends, the reactions to an error code and to a lost
 * session, the offline toast and dialog, and a server switch from the debug screen. Where a check
 * depends on a background request that can be dropped while the sign-in's syncs run, idleUntil is
 * given a retry action. The two helpers at the end read screen text: texts flattens a view tree,
 * and superToasts applies it to every window the window manager holds.
 */
package com.dralera.android.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.activity.PureLoginActivity;
import com.dralera.android.preference.DebugActivity;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.CookieHelper;
import com.telvivia.apptifen2016.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.AppSettings;
import unnamed.UserInfo2;

/** HTTP client core, debug server switch. */
public class HttpClientTest extends SystemTestCase {

    @Test
    public void requestsCarryTheAppHeadersAndTheSessionCookie() throws Exception {
        signInAsGuest();
        // The device-bind request is the one read because the guest sign-in sends it; lastHeader
        // gives the value the server saw on that path's most recent request.
        String bind = "/api/v1/users/device_bind";
        assertEquals("official", server.lastHeader(bind, "channel"));
        assertEquals("com.telvivia.tifenapp", server.lastHeader(bind, "pkg"));
        assertEquals("1.0", server.lastHeader(bind, "ver"));
        // The stage header must match the stage AppSettings reports right now, so a stage switch
        // in an earlier test does not break this check.
        assertEquals(AppSettings.getStage(), server.lastHeader(bind, "stage"));
        // The exam year and the site address as they were when the client was made (the clients
        // live as long as the process; a profile change updates the year).
        assertTrue(server.lastHeader(bind, "year").matches("\\d{4}"));
        // The Referer holds the base address, which in tests points at the local server, hence the
        // loopback prefix.
        assertTrue(server.lastHeader(bind, "Referer").startsWith("http://127.0.0.1:"));
        assertEquals("android mobile browser", server.lastHeader(bind, "User-Agent"));
        // The sign-in's profile fetch needs the session the sign-in answer set. It runs beside the
        // sign-in's syncs, and the app fetches the profile only at a sign-in: when it was dropped,
        // the user signs in again.
        idleUntil(() -> server.lastHeader("/api/v1/users/info", "Cookie") != null,
                PROFILE_FETCH, AppTestCase::signInAgain);
        // Once the wait ends the header exists; it must also carry the session cookie set by the
        // sign-in answer.
        assertTrue(server.lastHeader("/api/v1/users/info", "Cookie").contains("session_id="));
    }

    @Test
    public void anUnofficialAppIsWarnedAndALostSessionSignsOut() throws Exception {
        signInAsGuest();
        // An empty onData is enough because only handleErrorCode is driven, with a JSON object
        // holding nothing but the error code.
        new ApiResponseHandler("[test]") {
            @Override
            public void onData(JSONObject data) {
            }
        }.handleErrorCode(new JSONObject().put("error_code", 2103));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不是官方版"));
        // The warning leaves the user signed in; only the lost session below signs out.
        assertTrue(UserInfo2.isAuthenticated());
        CookieHelper.clearCookies();
        // With the cookies cleared, the profile request goes out without a session, and the
        // server's answer to it is what signs the user out.
        UserInfoSync.requestUserInfo();
        // The profile fetch runs beside the sign-in's syncs: when it was dropped, it is asked again.
        idleUntil(() -> !UserInfo2.isAuthenticated(), UserInfoSync::requestUserInfo);
    }

    @Test
    public void offlineRequestsToastAndFail() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no network, so the notice
        // board's first request fails at once.
        shadowOf(network).setActiveNetworkInfo(null);
        Robolectric.buildActivity(NotifyActivity.class).setup();
        // Running the main looper lets the posted toast and error dialog appear before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("亲,网络不给力啊...", ShadowToast.getTextOfLatestToast());
        // The dialog text is gathered from the whole decor view, so the check holds wherever the
        // layout puts the message.
        String dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("网络错误"));
    }

    @Test
    public void aServerChangeFromTheLoginScreenSignsOut() throws Exception {
        signInAsGuest();
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        login.findViewById(R.id.login_preference).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DebugActivity> debug = Robolectric.buildActivity(DebugActivity.class, open).setup();
        PreferenceFragment screen = (PreferenceFragment) debug.get().getFragmentManager().findFragmentByTag("DebugFragment");
        EditTextPreference host = (EditTextPreference) screen.findPreference("custom_server_preference");

        // An invalid address is rejected with one of the app's own toasts, which live as window
        // views, so superToasts reads them rather than ShadowToast.
        host.setText("not a server");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(superToasts().contains("服务器不是有效的地址"));
        // The valid address is the same test server under another host name, so later requests
        // still get answers.
        String other = "http://localhost:" + server.getPort();
        host.setText(other);
        assertTrue(AppSettings.stageController.getBaseUrl().startsWith(other));
        // The sign-out and the jump to the login screen happen only when the debug screen is torn
        // down, not at setText, so the checks follow destroy.
        debug.pause().stop().destroy();
        assertFalse(UserInfo2.isAuthenticated());
        Intent relogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PureLoginActivity.class.getName(), relogin.getComponent().getClassName());
    }

    /** The texts of the app's own toasts (SuperToasts) on screen. */
    private static String superToasts() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        StringBuilder out = new StringBuilder();
        // Every view the shadow window manager holds is scanned, so the result also holds text
        // from windows other than toasts.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            out.append(texts(v));
        }
        return out.toString();
    }

    private static String texts(View view) {
        // Each TextView adds its text and a " | " separator; for example a group holding TextViews
        // "a" and "b" yields "a | b | ".
        String out = view instanceof TextView ? ((TextView) view).getText() + " | " : "";
        // The instanceof test sits in the loop condition, so a plain view ends the loop before
        // getChildCount is called.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }
}
