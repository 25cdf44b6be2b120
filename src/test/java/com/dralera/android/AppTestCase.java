package com.dralera.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dralera.android.activity.PureLoginActivity;
import com.dralera.android.preference.PreferenceHelper;
import com.dralera.android.push.PushPulseService;
import com.dralera.server.ApiServer;
import com.github.johnpersano.supertoasts.SuperToast;
import com.telvivia.apptifen2016.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppLauncher;
import unnamed.AppSettings;
import unnamed.DaemonDispatcher;
import unnamed.HashStorage;
import unnamed.ItemHistoryProxy;
import unnamed.UserInfo2;

/**
 * Base of the app's tests: starts the server replacement on 127.0.0.1 with an ephemeral port and
 * points the app at it through its own debug settings (custom server and HTTP proxy, which also
 * carries the fixed CDN host), as the debug screen does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ApiServer server;

    @Before
    public void connectServer() throws Exception {
        // Toasts of an earlier test would hold up the toast queue (a static of the library).
        SuperToast.cancelAllSuperToasts();
        // Robolectric's clock starts in 1970; dates the app computes (exam years, daily keys) need today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server = new ApiServer();
        server.start(0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putBoolean("parent_set_server_checkbox_preference", true)
                .putString("custom_server_preference", "http://127.0.0.1:" + server.getPort())
                .putBoolean("parent_set_proxy_checkbox_preference", true)
                .putString("proxy_host_preference", "127.0.0.1")
                .putString("proxy_port_preference", String.valueOf(server.getPort()))
                .commit();
        AppSettings.stageController.reset();
        PreferenceHelper.applyProxy(prefs);
    }

    @After
    public void stopServer() throws Exception {
        // Runs what is still posted (e.g. ButterKnife re-enabling clicks after its debounce), and
        // lets the requests still out be answered, so that no late answer or retry with this
        // test's session reaches the next test (a 1002 there signs it out) and no late handler
        // writes to the store after it is closed.
        waitUntilQuiet();
        server.stop();
        // The key/value store keeps its database in a static field; the next test opens a new one.
        HashStorage.close();
    }

    /**
     * Runs the main looper (and waits for the app's background threads) until the condition holds.
     * The looper runs at least once, so what a click posted (e.g. ButterKnife re-enabling clicks)
     * has run even when the condition already holds.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Waits until the app's requests are answered and handled (the server idle for half a
     * second), e.g. before a sign-out, so that no answer to the old session lands in the next.
     */
    protected void waitUntilQuiet() throws Exception {
        idleUntil(() -> server.quietFor(500));
    }

    /**
     * Signs in as a guest through the login screen's guest button, runs the message service that
     * the sign-in starts, as the system does, and waits for the upload token that the service's
     * status request brings; returns the new user's code. The HTTP library runs the requests of
     * its client with one shared HttpContext, so one of the sign-in's many requests can fail at
     * random: while the token is missing, the service is started again, as the app's keep-alive
     * pulse does.
     */
    protected String signInWithUploadToken() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        guestLogin();
        ServiceController<PushPulseService> pulse = null;
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(PushPulseService.class.getName())) {
                pulse = Robolectric.buildService(PushPulseService.class, service).create().startCommand(0, 1);
            }
        }
        idleUntil(() -> UserInfo2.getUploadTokenKey() != null, startedAgain(pulse));
        return UserInfo2.getUserCode();
    }

    /** Taps the login screen's guest button and waits for the sign-in. */
    protected static void guestLogin() throws Exception {
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        login.findViewById(R.id.login_device).performClick();
        idleUntil(login::isFinishing);
    }

    /** Signs out and in again as the guest: what the app fetches only at a sign-in comes again. */
    protected static void signInAgain() throws Exception {
        AppLauncher.logout();
        guestLogin();
    }

    /** The sync of unsynced answers that the app's next start runs. */
    protected static void syncUnsyncedAnswers() {
        DaemonDispatcher.post(new ItemHistoryProxy(ItemHistoryProxy.ACTION_SYNC_ALL));
    }

    /** The tag under which the app logs a failed profile fetch, which it makes only at a sign-in. */
    protected static final String PROFILE_FETCH = "[UpdateUserInfo](/users/info)";

    /**
     * The step of the app's keep-alive pulse (or of a service's next alarm): the service is
     * started again, with a new start id each time.
     */
    protected static Step startedAgain(ServiceController<?> service) {
        int[] startId = {100};
        return () -> service.startCommand(0, ++startId[0]);
    }

    /** A step that the app or its user takes next. */
    protected interface Step {
        void run() throws Exception;
    }

    /**
     * Like idleUntil, for what a request brings: when the server has been quiet for half a second
     * since the last try and the condition still fails (the HTTP library dropped the request),
     * takes the step that the app or its user takes next, which asks again.
     */
    protected void idleUntil(Callable<Boolean> condition, Step next) throws Exception {
        long[] lastTry = {System.currentTimeMillis()};
        idleUntil(() -> {
            if (!condition.call() && server.quietFor(500) && System.currentTimeMillis() - lastTry[0] >= 500) {
                next.run();
                lastTry[0] = System.currentTimeMillis();
            }
            return condition.call();
        });
    }

    /**
     * Like idleUntil, for what a request brings where asking again while it is still out would
     * count twice: when the app has logged the request's failure under its tag (the HTTP library
     * dropped it), lets the requests still out end, then takes the step that the app or its user
     * takes next, once for all the failures logged by then.
     */
    protected void idleUntil(Callable<Boolean> condition, String failureTag, Step next) throws Exception {
        idleUntil(() -> {
            if (!ShadowLog.getLogsForTag(failureTag).isEmpty()) {
                waitUntilQuiet();
                ShadowLog.reset();
                next.run();
            }
            return condition.call();
        });
    }

    /** The activity the app started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view of the type in a view tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a window (such as a toast) shows the text within 5 s; toasts show one after another. */
    protected static boolean shown(String text) throws InterruptedException {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (int wait = 0; wait < 50; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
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

    /** The visible texts of an activity's window, in layout order. */
    protected static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
