package com.dralera.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.ProfileNickNameActivity;
import com.dralera.android.activity.SplashActivity;
import com.dralera.android.push.PushPulseService;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.web.CookieHelper;
import com.telvivia.apptifen2016.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppLauncher;
import unnamed.DaemonDispatcher;
import unnamed.HashStorage;
import unnamed.UserInfo2;
import unnamed.UserStateSync;

/** Session status refresh, profile download and upload, offline sync queue, study target. */
public class SyncTest extends AppTestCase {
    /** The tag under which the app logs a failed push or fetch of the study target. */
    private static final String TARGET = "[UserTargetProxy]/users/math/target";

    /** Tasks of an earlier test (to its stopped server) may still hold the app's worker thread. */
    @Before
    public void waitForTheWorkerThread() throws Exception {
        CountDownLatch free = new CountDownLatch(1);
        DaemonDispatcher.post((what, arg, data) -> free.countDown());
        free.await(60, TimeUnit.SECONDS);
    }

    @Test
    public void statusRefreshKeepsAUserSignedInSignsOutAGuestAndQueuesAFailure() throws Exception {
        String code = signInAsGuest();
        HashStorage.removeHash("upload_token_key");
        // The message service runs it for a signed-in user. It runs beside the sign-in's requests
        // and the service's own: a refresh the HTTP library dropped comes again when the service
        // is started again, as its keep-alive pulse does.
        ServiceController<PushPulseService> pulse = Robolectric.buildService(PushPulseService.class).create().startCommand(0, 1);
        idleUntil(() -> server.user(code).get("uptoken").getAsString().equals(UserInfo2.getUploadTokenKey()),
                startedAgain(pulse));

        setOnline(false);
        UserStatusSync.schedule();
        idleUntil(() -> queued() == 1);

        // Without its session cookie the server sees a guest: the sign-in is cleared.
        setOnline(true);
        CookieHelper.clearCookies();
        UserStatusSync.schedule();
        idleUntil(() -> !UserInfo2.isAuthenticated(), startedAgain(pulse));
    }

    @Test
    public void profileIsDownloadedAtSignInAndUploadedAfterANicknameChange() throws Exception {
        String code = signInAsGuest();
        // The app fetches the profile only at a sign-in, and queues an upload that fails for its
        // next start.
        idleUntil(() -> server.user(code).get("nick").getAsString().equals(UserInfo2.getNick()),
                PROFILE_FETCH, AppTestCase::signInAgain);
        changeNickname("小红");
        idleUntil(() -> "小红".equals(server.user(code).get("nick").getAsString()), () -> AppLauncher.init(false));
    }

    @Test
    public void uploadMadeOfflineIsQueuedAndSentAtTheNextStart() throws Exception {
        String code = signInAsGuest();
        setOnline(false);
        changeNickname("小红");
        idleUntil(() -> queued() == 1);
        assertFalse("小红".equals(server.user(code).get("nick").getAsString()));

        setOnline(true);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idleUntil(() -> queued() == 0, () -> AppLauncher.init(false));
        assertEquals("小红", server.user(code).get("nick").getAsString());
    }

    @Test
    public void studyTargetIsRestoredFromTheServer() throws Exception {
        String code = signInAsGuest();
        // The study profile's next button saves the target on the server.
        UserInfo2.saveProvince("广东");
        UserStateSync.pushTarget();
        // Both run beside the sign-in's requests. A push the HTTP library dropped is pushed again
        // by the next button; the app fetches the target only at a sign-in, so when the fetch was
        // dropped the user signs in again.
        idleUntil(() -> "广东".equals(server.user(code).getAsJsonObject("target").get("target_region").getAsString()),
                TARGET, UserStateSync::pushTarget);
        UserInfo2.saveProvince("上海");
        UserStateSync.fetchTarget();
        idleUntil(() -> "广东".equals(UserInfo2.getProvince()), TARGET, AppTestCase::signInAgain);
    }

    private static void changeNickname(String nick) {
        ProfileNickNameActivity screen = Robolectric.buildActivity(ProfileNickNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(nick);
        shadowOf(screen).clickMenuItem(1);
    }

    /** Rows waiting in the app's sync queue. */
    private static long queued() {
        return DatabaseUtils.queryNumEntries(HashStorage.getDatabase(), "sync");
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(online ? wifi : null);
    }

    /** Signs in through the login screen's guest button; returns the user code. */
    private static String signInAsGuest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        guestLogin();
        return UserInfo2.getUserCode();
    }
}
