/*
 * Drives the app's start-up through Robolectric against the server replacement that AppTestCase
 * starts. Each flow begins from a launcher intent through splash(), and next() follows the app by
 * building the activity it started last, after checking that activity's class. Values in
 * HashStorage and the preferences, such as guide_show, SHORTCUT_INSTALLED and last_time, decide
 * which screen the splash, guide and main screens show or route to. The tests set these values up
 * before they launch. ShadowDialog keeps the dialogs it has seen, so the latest dialog is the one
 * the last step showed.
 */
package com.dralera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.PersonInfoActivity;
import com.dralera.android.activity.ProvinceActivity;
import com.dralera.android.activity.PureLoginActivity;
import com.dralera.android.activity.SplashActivity;
import com.dralera.android.navigationpage.NavigationPageActivity;
import com.telvivia.apptifen2016.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.HashStorage;
import unnamed.TimeFormatter;
import unnamed.UserInfo2;

/** App process init, splash routing, shortcut offer, first-run guide, main tab shell, update check. */
public class StartUpTest extends AppTestCase {

    /** What a new user sees: splash, shortcut offer, guide, sign-in, study profile, main screen. */
    @Test
    public void newUserGoesFromSplashThroughGuideAndGuestSignInToMain() throws Exception {
        // The main-process init ran: crash reporting got the app id.
        assertEquals("YOUR_CRASH_REPORT_APP_ID", CrashReport.getAppID());
        // The manifest targets SDK 22: the permissions are granted at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Setting up the splash shows the shortcut offer at once, so the dialog is already there
        // when its message is printed.
        show(splash().get());
        System.out.println("  [dialog] " + dialogText(com.dralera.widget.R.id.text_msg));
        // The left button of the offer leaves 3 under SHORTCUT_INSTALLED; the accepting test below
        // sees 5 after the right button.
        ShadowDialog.getLatestDialog().findViewById(com.dralera.widget.R.id.left).performClick();
        assertEquals(3, HashStorage.getHashInt("SHORTCUT_INSTALLED"));

        // With the offer answered, the splash has started the guide.
        NavigationPageActivity guide = next(NavigationPageActivity.class).get();
        guide.findViewById(R.id.enter_button).performClick();

        PureLoginActivity login = next(PureLoginActivity.class).get();
        login.findViewById(R.id.login_device).performClick();
        // The guest sign-in runs over HTTP, so the looper is idled until the login screen
        // finishes, not for a fixed time.
        idleUntil(login::isFinishing);
        assertTrue(UserInfo2.isAuthenticated());

        // A new account fills in its study profile first: exam year and province.
        ActivityController<PersonInfoActivity> profileScreen = next(PersonInfoActivity.class);
        PersonInfoActivity profile = profileScreen.get();
        profile.findViewById(R.id.relative_year).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment years = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("year");
        // Item 1 of the year dialog's list; the dialog is a fragment found under the tag "year",
        // shown after the looper ran the click.
        clickItem(findList(years.getDialog().getWindow().getDecorView()), 1);
        profile.findViewById(R.id.relative_province).performClick();
        // Item 2 of the province list is picked on the province screen that the tap started.
        clickItem((ListView) next(ProvinceActivity.class).get().findViewById(R.id.country_lvcountry), 2);
        // Cycles the profile screen through pause and resume, as returning from the province
        // screen does, before printing its texts.
        show(profileScreen.pause().resume().get());
        profile.findViewById(R.id.next_btn).performClick();

        // The next button must have started the main screen.
        next(MainActivity.class);
    }

    @Test
    public void splashAndGuideRouteBySignInState() throws Exception {
        // The guide is marked as seen for the running version code, and the offer is marked with
        // the value its left button leaves, so the splash routes without either.
        HashStorage.putHash("guide_show", String.valueOf(ApiConfig.getVersionCode()));
        HashStorage.putHash("SHORTCUT_INSTALLED", "3");
        splash();
        // Nothing is started at 1.4 s and the login screen is started by 1.6 s: the splash waits
        // between the two before routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(PureLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Signed in with a brand-new account: the study profile, without the share option.
        signInAsGuest();
        // A fresh splash now sees the signed-in guest, whose account is new.
        splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent profile = nextStarted();
        assertEquals(PersonInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with hideShare set to 1.
        assertEquals(1, profile.getIntExtra("hideShare", 0));

        // A grade-12 user sees the gaokao countdown, then the main screen.
        AppSettings.setCreated(false);
        UserInfo2.saveYear(UserInfo2.getCurrentYear());
        // The countdown text must be visible on the splash before its 2 s route to the main
        // screen.
        assertTrue(visibleTexts(splash().get()).contains("高考倒计时"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The guide's enter button leads a signed-in user to the main screen too.
        NavigationPageActivity guide = Robolectric.buildActivity(NavigationPageActivity.class).setup().get();
        // Lets the guide's posted and delayed work run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        guide.findViewById(R.id.enter_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The guide closes itself after routing.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void acceptedShortcutOfferPinsTheShortcutAndIsNotAskedAgain() throws Exception {
        splash();
        // The right button of the offer reads "必须的".
        assertEquals("必须的", dialogText(com.dralera.widget.R.id.right));
        ShadowDialog.getLatestDialog().findViewById(com.dralera.widget.R.id.right).performClick();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // The pinned shortcut launches the splash screen.
        assertEquals(SplashActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        assertEquals(5, HashStorage.getHashInt("SHORTCUT_INSTALLED"));
        assertEquals(NavigationPageActivity.class.getName(), nextStarted().getComponent().getClassName());

        splash();
        // getShownDialogs counts every dialog of the test; still 1 means the second splash showed
        // no offer.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mainReopensTheLastTabAndAsksBeforeExit() throws Exception {
        signInAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("xuexi_tab_tag").isVisible());
        // The bottom bar follows the tab content (whose study page has tabs of its own).
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.content).getParent();
        // The last child of the content's parent is the bottom bar; tab3 selects the find tab.
        screen.getChildAt(screen.getChildCount() - 1).findViewById(R.id.tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("find_tab_tag").isVisible());

        // A new main screen opens on the tab the last one left, so the choice is kept outside the
        // activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("find_tab_tag").isVisible());
        again.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Back shows the exit dialog instead of finishing; no rating toast appears, since
        // last_time is today.
        assertFalse(again.isFinishing() || shown("喜欢提分吗"));
        // The left button of the exit dialog finishes the screen.
        exit.findViewById(com.dralera.widget.R.id.left).performClick();
        assertTrue(again.isFinishing());

        // The first Back keeps its day; three days on (that day moved back), Back asks for a rating.
        assertEquals(TimeFormatter.getToday(), PreferenceManager.getDefaultSharedPreferences(again).getString("last_time", null));
        // Moving last_time three days back makes the next Back ask for a rating.
        AppSettings.setLastTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - Duration.ofDays(3).toMillis())));
        Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
        assertTrue(shown("喜欢提分吗？给我们评个分吧！"));
    }

    @Test
    public void updateIsCheckedOnEveryThirdLaunch() throws Exception {
        signInAsGuest();
        // The flag is set by hand; only the update check's answer clears it.
        AppSettings.stageLoaded = true;
        for (int launch = 1; launch <= 3; launch++) {
            // Checked before each launch, this shows that launches 1 and 2 leave the flag set;
            // only after launch 3 does idleUntil see it cleared.
            assertTrue(AppSettings.stageLoaded);
            Robolectric.buildActivity(MainActivity.class).setup();
            // An answer of the update replacement is taken in before the next launch.
            waitUntilQuiet();
        }
        // The update replacement holds the running version: "no update" on the third launch.
        idleUntil(() -> !AppSettings.stageLoaded);
    }

    /** Signs in through the login screen's guest button; leaves the study profile unopened. */
    private static void signInAsGuest() throws Exception {
        // Only the phone-state permission is granted, which is all the guest sign-in needs here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PureLoginActivity login = Robolectric.buildActivity(PureLoginActivity.class).setup().get();
        login.findViewById(R.id.login_device).performClick();
        idleUntil(login::isFinishing);
        // Takes the screen the sign-in started off the queue, so later nextStarted calls see only
        // newer starts.
        nextStarted();
    }

    private static ActivityController<SplashActivity> splash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, so the splash shows its dialog or starts its delay
        // at once.
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    private static CharSequence dialogText(int id) {
        // The id must name a TextView of the latest dialog; if there is no dialog this throws a
        // NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText();
    }

    /**
     * Depth-first search in child order that returns the first ListView, or null. The loop
     * condition makes views that are not groups skip the loop.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickItem(ListView list, int position) {
        // Makes the shadow create the list's child views, so getChildAt(position) is not null
        // before the click; the later idle lets the click's posted work run.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the activity the app started last, checking its class, and prints its texts. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = nextStarted();
        // If nothing was started, intent is null and this line fails with a NullPointerException
        // rather than the assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // One second of looper time lets the screen's delayed posts run before its texts are
        // printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(screen.get());
        return screen;
    }

    private static void show(Activity activity) {
        // Printed to standard output only, so a test run shows each screen's texts; nothing is
        // asserted on them.
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + visibleTexts(activity));
    }
}
