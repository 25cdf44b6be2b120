/*
 * Robolectric tests of the me tab, the gift centre and the daily check-in, run against the base
 * class's local server. openMeTab builds a fresh main screen on the me tab at each call, which
 * lets a test compare what the tab shows the first time and afterwards. Where a server call runs
 * beside the sign-in's syncs, idleUntil is given a log tag and a retry step that repeats what the
 * user would do when the call was dropped.
 */
package com.dralera.android.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.CashActivity;
import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.OffLineManagerActivity;
import com.dralera.android.activity.PersonalDetailsActivity;
import com.dralera.android.activity.SettingActivity;
import com.dralera.android.activity.SignInPrivilegeActivity;
import com.dralera.android.activity.StudySettingActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.calendar.CalendarActivity;
import com.dralera.android.calendar.SignInDatabase;
import com.telvivia.apptifen2016.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLauncher;
import unnamed.UserInfo2;

/** Gift centre, daily check-in, me tab. */
public class MeTest extends AppTestCase {

    private static MainActivity openMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Guest.click(Guest.text(main.getWindow().getDecorView(), "我的"));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void meTabShowsTheUserAndOpensEachScreen() throws Exception {
        Guest.signIn();
        // The nickname comes with the sign-in's profile fetch, which runs beside the sign-in's
        // syncs; the app fetches the profile only at a sign-in, so when it was dropped the user
        // signs in again.
        idleUntil(() -> UserInfo2.getNick().length() > 0, PROFILE_FETCH, AppTestCase::signInAgain);
        MainActivity main = openMeTab();
        // The expected nickname is the one the server holds for the signed-in user's code.
        String nick = server.user(UserInfo2.getUserCode()).get("nick").getAsString();
        // The header shows the nickname and zero reputation, then the tab's rows in this order.
        assertTrue(visibleTexts(main).startsWith(nick + " | 声望 0 | 签到 | 错题本 | 我的收藏 | 做题历史 | 离线题库 | 学习信息 | 礼品中心 | 设置"));
        assertEquals(View.GONE, main.findViewById(R.id.debugmode).getVisibility());
        // The tip is shown the first time only.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("person-center-tip"));
        assertNull(openMeTab().getSupportFragmentManager().findFragmentByTag("person-center-tip"));

        String base = "http://127.0.0.1:" + server.getPort();
        // Each row holds the view to tap, the activity it must start, and what the intent must
        // carry: a String is the tag_url extra, an Integer the mode extra, and null means only the
        // activity is checked.
        Object[][] rows = {
                {R.id.head_icon, PersonalDetailsActivity.class, null},
                {R.id.signin, WebContainerActivity.class, base + "/user/checkin"},
                {R.id.cuotiben, ExerciseHistoryActivity.class, 1},
                {R.id.wodeshoucang, ExerciseHistoryActivity.class, 2},
                {R.id.zuotilishi, ExerciseHistoryActivity.class, 3},
                {R.id.lixiantiku, OffLineManagerActivity.class, null},
                {R.id.xuexixinxi, StudySettingActivity.class, null},
                {R.id.lipinzhongxin, CashActivity.class, base + "/campaign/prize/show"},
                {R.id.shezhi, SettingActivity.class, null}};
        // Screens started when the main screen opened are drained, so each click below reads its
        // own intent.
        while (nextStarted() != null) {
            // screens of the first start
        }
        for (Object[] row : rows) {
            Guest.click(main.findViewById((Integer) row[0]));
            Intent started = nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row[2] instanceof String) {
                assertEquals(row[2], started.getStringExtra("tag_url"));
            } else if (row[2] != null) {
                // The three list rows share one activity and differ only in mode: 1, 2 and 3.
                assertEquals(row[2], started.getIntExtra("mode", 0));
            }
        }
    }

    @Test
    public void giftCentreShowsThePrizePageAndClosesFromThePage() throws Exception {
        String url = "http://127.0.0.1:" + server.getPort() + "/campaign/prize/show";
        // The gift centre is started as the me tab starts it, with the prize page as tag_url.
        CashActivity cash = Robolectric.buildActivity(CashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashActivity.class).putExtra("tag_url", url)).setup().get();
        WebView web = (WebView) cash.findViewById(R.id.content_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Toolbar toolbar = (Toolbar) cash.findViewById(R.id.cash_toolbar);
        assertEquals("我的奖品", toolbar.getTitle());
        // The page's "android" script object is the activity itself, so calls on it act as the
        // page's scripts would.
        CashActivity page = (CashActivity) shadowOf(web).getJavascriptInterface("android");
        page.setPageTitle("奖品详情");
        // The title change is posted, so the looper runs until the toolbar shows it.
        idleUntil(() -> "奖品详情".contentEquals(toolbar.getTitle()));
        // Back from the page's first entry leaves the gift centre.
        page.goBack();
        idleUntil(cash::isFinishing);
    }

    @Test
    public void checkInFromThePrivilegePageMarksTodayOnce() throws Exception {
        // The app's "today" and the server's must be the same day.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        SignInPrivilegeActivity privilege = Robolectric.buildActivity(SignInPrivilegeActivity.class).setup().get();
        Guest.click(privilege.findViewById(R.id.go_sign));
        // go_sign opens the calendar and closes the privilege screen.
        assertEquals(CalendarActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(privilege.isFinishing());

        // Signed out: the server refuses and the day stays open.
        AppLauncher.logout();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        View button = calendar.findViewById(R.id.signin_status);
        Guest.click(button);
        assertTrue(shown("数据错误,请重新签到"));
        // The refusal leaves today unsigned in the local database and the button clickable for
        // another try.
        assertTrue(!SignInDatabase.isSignedInToday() && button.isClickable());

        // Signed in again, a new calendar screen is built and laid out before its button is
        // tapped.
        Guest.signIn();
        calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Guest.click(calendar.findViewById(R.id.signin_status));
        // The check-in runs beside the sign-in's syncs. When it was dropped the screen keeps its
        // spinner: the user opens the screen again and checks in again.
        CalendarActivity[] shown = {calendar};
        idleUntil(() -> visibleTexts(shown[0]).contains("明日再来"), "(/users/checkin)", () -> {
            shown[0] = Robolectric.buildActivity(CalendarActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Guest.click(shown[0].findViewById(R.id.signin_status));
        });
        // The screen that finally shows 明日再来 is the one checked below.
        calendar = shown[0];
        assertTrue(SignInDatabase.isSignedInToday());
        // The server records exactly one check-in for the user, however many screens were opened.
        assertEquals(1, server.user(UserInfo2.getUserCode()).getAsJsonArray("checkins").size());
        // Once today is signed, the button no longer takes taps.
        assertTrue(!calendar.findViewById(R.id.signin_status).isClickable());
    }
}
