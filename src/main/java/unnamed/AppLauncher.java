package unnamed;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.dralera.android.calendar.SignInDatabase;
import com.dralera.android.push.PushPulseService;
import com.dralera.android.social.SocialLoginManager;
import com.dralera.android.sync.SyncManager;
import com.dralera.android.web.CookieHelper;

/**
 * 启动与登录状态: starts the background work when the app opens or a user signs in, and clears
 * everything of the user on this device when the user signs out.
 */
public class AppLauncher {

    /**
     * Called by the splash screen. Resends the queued syncs and, for a signed-in user, uploads
     * unsynced answers and syncs favourites, wrong answers and stats on the daemon thread. With
     * restoreUserData (after a sign-in) the user's wrong answers, answer history and study
     * targets are also fetched from the server. Starts the message pull service.
     */
    public static void init(boolean restoreUserData) {
        Context context = AppSettings.getAppContext();
        // The course tree of the study tab is imported from assets when its data version changed.
        CourseStore.syncCourses(false);
        if (UserInfo2.isAuthenticated()) {
            SyncManager.getInstance().startSync();
            DaemonDispatcher.post(new ItemHistoryProxy(ItemHistoryProxy.ACTION_SYNC_ALL));
            DaemonDispatcher.post(new UserDataSyncTask());
            if (restoreUserData) {
                // The incorrects callback queues the history fetch itself.
                DaemonDispatcher.post(new ItemHistoryProxy(ItemHistoryProxy.ACTION_FETCH_INCORRECT));
                DaemonDispatcher.post(new UserStateSync());
            }
        }
        context.startService(new Intent(context, PushPulseService.class));
    }

    /**
     * Marks the user signed in or out. A sign-in starts the background work and restores the
     * user's data from the server.
     */
    public static void setLoggedIn(boolean loggedIn) {
        UserInfo2.saveAuthenticated(loggedIn);
        if (loggedIn) {
            init(true);
        }
    }

    /**
     * Same as setLoggedIn, for the social sign-in of the login screen.
     */
    public static void setSocialLogin(boolean loggedIn) {
        setLoggedIn(loggedIn);
    }

    /**
     * 退出登录: clears the user's data and applies the server chosen in the debug settings, so
     * the next sign-in goes to it.
     */
    public static void logout() {
        clearUserData();
        AppSettings.stageController.reset();
    }

    /**
     * Run before the app is relaunched for another user; same as logout.
     */
    public static void prepare() {
        logout();
    }

    /**
     * A failed social sign-in leaves no half signed-in state; same as logout.
     */
    public static void clearSocialLogin() {
        logout();
    }

    /**
     * Removes everything of the user on this device: profile and sign-in state, bound accounts,
     * cookies, answer history, favourites and wrong answers with their sync cursors, cached
     * question lists, stats, textbook choices and check-ins.
     */
    public static void clearUserData() {
        UserInfo2.clearUserInfo();
        UserInfo2.saveAuthenticated(false);
        HashStorage.removeHash("upload_token_key");
        SocialLoginManager.clearOauth();

        CookieHelper.clearCookies();
        CookieManager.getInstance().removeAllCookie();

        ItemHistoryProxy.clearItemHistory();
        FavoriteStore.clearAll();
        HashStorage.removeHash("chuzhongtimu");
        HashStorage.removeHash("chuzhongwrong");
        HashStorage.removeHash("gaozhongtimu");
        HashStorage.removeHash("gaozhongwrong");
        ItemStore.clearAll();
        ExerciseStats.clearStats();
        StudyDataHelper.clearTextbookChoices();
        SignInDatabase.clearSignIn();
        Logger.logInfo("[AppLauncher]", "user data cleared");
    }

    /**
     * Closes the loading dialog of the current screen.
     */
    public static void dismissLoading() {
        LoadingDialogManager.dismissCurrent();
    }
}
