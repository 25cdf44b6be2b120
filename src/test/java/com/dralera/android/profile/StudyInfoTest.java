/*
 * Drives the onboarding and study-settings screens under Robolectric after a sign-in with an
 * upload token. After each change it reads the fake server's user record to check that the change
 * arrived. Tests tap views through the tap and choose helpers shared with ProfileTest. They wait
 * with idleUntil, passing the action that makes the change again. target reads a user's study
 * target from the server, text reads a TextView under a root view, and clickRow clicks a ListView
 * row and drains the main looper. Each test signs in first, so the returned user code can look up
 * the server record the assertions read.
 */
package com.dralera.android.profile;

import static com.dralera.android.profile.ProfileTest.await;
import static com.dralera.android.profile.ProfileTest.choose;
import static com.dralera.android.profile.ProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.PersonInfoActivity;
import com.dralera.android.activity.ProfileSchoolActivity;
import com.dralera.android.activity.ProvinceActivity;
import com.dralera.android.activity.StudySettingActivity;
import com.dralera.android.activity.TeachingMaterialSetting;
import com.dralera.widget.sidebar.IndexItem;
import com.dralera.widget.sidebar.SideBar;
import com.google.gson.JsonObject;
import com.telvivia.apptifen2016.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppLauncher;
import unnamed.HashStorage;
import unnamed.StudyDataHelper;
import unnamed.UserInfo2;

/**
 * Onboarding study profile, study settings, province, school, textbooks.
 * Each test changes the profile right after the sign-in, while the sign-in's requests and the
 * message service's may still run: the HTTP library can drop a change's request, and the user
 * makes the change again (a failed school upload is queued for the app's next start).
 */
public class StudyInfoTest extends AppTestCase {

    /**
     * Returns the user's "target" object as the fake server stores it; tests read fields such as
     * target_region, chuzhong_year and jiaocai from it.
     */
    private JsonObject target(String code) {
        return server.user(code).getAsJsonObject("target");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickRow(ListView list, int position) {
        // getChildAt counts only the rows on screen, so the first visible position is subtracted
        // from the adapter position: with the list scrolled to 5, position 7 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Click handlers may post work to the main looper; idling runs it before the caller checks
        // the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onboardingNeedsAProvinceThenPushesTheTarget() throws Exception {
        String code = signInWithUploadToken();
        // The sign-in starts the onboarding screen; its intent is taken so the screen can be built
        // with the same extras.
        Intent onboarding = nextStarted();
        assertEquals(PersonInfoActivity.class.getName(), onboarding.getComponent().getClassName());
        ActivityController<PersonInfoActivity> info = Robolectric.buildActivity(PersonInfoActivity.class, onboarding).setup();
        View screen = info.get().getWindow().getDecorView();
        // Choosing 初中 switches the year label to the 中考 wording asserted next.
        tap(info.get().findViewById(R.id.chuzhong));
        assertEquals("中考年份", text(screen, R.id.tv_year));
        tap(info.get().findViewById(R.id.relative_year));
        // Entry 1 of the year picker is expected to be the current year plus one, so the expected
        // label is built the same way.
        choose(info.get(), "year", 1);
        String year = String.valueOf(UserInfo2.getCurrentYear() + 1);
        assertEquals(year, text(screen, R.id.tv_exam_year));

        // No province yet: the form is incomplete and the screen stays.
        tap(info.get().findViewById(R.id.next_btn));
        assertFalse(info.get().isFinishing());

        tap(info.get().findViewById(R.id.relative_province));
        // Tapping the province row starts ProvinceActivity; it is built from that started intent.
        ActivityController<ProvinceActivity> province = Robolectric.buildActivity(ProvinceActivity.class, nextStarted()).setup();
        ListView list = province.get().findViewById(R.id.country_lvcountry);
        // The row's name is read before the click, so it can be compared with the label and the
        // server field later.
        String name = ((IndexItem) list.getItemAtPosition(3)).getName();
        clickRow(list, 3);
        await(() -> province.get().isFinishing());
        // Pausing and resuming the onboarding screen runs its resume path, where the chosen
        // province is expected to show.
        info.pause().resume();
        assertEquals(name, text(screen, R.id.tv_exam_province));

        tap(info.get().findViewById(R.id.next_btn));
        // With a province chosen, next passes the form check and opens MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The app pushes the target once: the user opens the study profile again and taps next.
        idleUntil(() -> name.equals(target(code).get("chuzhong_region").getAsString()),
                () -> tap(Robolectric.buildActivity(PersonInfoActivity.class).setup().get().findViewById(R.id.next_btn)));
        // Read only after the region has reached the server, so the year is expected to have
        // arrived in the same push.
        assertEquals(year, target(code).get("chuzhong_year").getAsString());
    }

    @Test
    public void studySettingsPushEachChange() throws Exception {
        String code = signInWithUploadToken();
        // 江苏 takes the new gaokao without 文/理: changing the subject asks first.
        UserInfo2.saveProvince("江苏");
        // Built after the province is saved, so the screen shows 江苏 from its creation.
        StudySettingActivity settings = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
        View screen = settings.getWindow().getDecorView();
        assertEquals("江苏", text(screen, R.id.tv_province));

        tap(settings.findViewById(R.id.relative_year));
        choose(settings, "year", 2);
        String year = String.valueOf(UserInfo2.getCurrentYear() + 2);
        // The label is waited on and the server is checked right after, so the label is expected
        // to change only once the push has succeeded.
        idleUntil(() -> year.equals(text(screen, R.id.tv_year)), () -> {
            tap(settings.findViewById(R.id.relative_year));
            choose(settings, "year", 2);
        });
        assertEquals(year, target(code).get("target_year").getAsString());

        chooseSubject(settings);
        // Subject entry 1 is expected to reach the server as target_subject 1.
        idleUntil(() -> target(code).get("target_subject").getAsInt() == 1, () -> chooseSubject(settings));

        tap(settings.findViewById(R.id.relative_stage));
        choose(settings, "学习阶段", 0);
        assertEquals("初中", text(screen, R.id.tv_xuexijieduan));
        assertEquals("中考省份", text(screen, R.id.province));
        // After switching to 初中, the province label uses the 中考 wording and the subject row is
        // hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.relative_subject).getVisibility());
    }

    /** Picks 理科 from the subject row, which first asks whether to go on. */
    private static void chooseSubject(StudySettingActivity settings) {
        tap(settings.findViewById(R.id.relative_subject));
        // Idling lets the confirmation dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's left button is the one that goes on to the subject picker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.left));
        choose(settings, "subject", 1);
    }

    @Test
    public void provincePickerJumpsByLetterAndSavesTheRegion() throws Exception {
        String code = signInWithUploadToken();
        ProvinceActivity picker = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.country_lvcountry);
        SideBar bar = picker.findViewById(R.id.sidebar);
        long now = SystemClock.uptimeMillis();
        // A touch at half the sidebar's height picks a letter from the middle of the index; the
        // list should jump to that letter's first entry.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.5f, 0));
        // Runs the scroll and the letter popup before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        String letter = text(picker.getWindow().getDecorView(), R.id.dialog);
        int first = list.getFirstVisiblePosition();
        IndexItem item = (IndexItem) list.getItemAtPosition(first);
        assertEquals(letter, item.getLetter());
        // A first visible position above 1 shows that the list really moved away from its top.
        assertTrue(first > 1);

        clickRow(list, first);
        // A failed save closes the picker too: the user opens it again and picks the province.
        idleUntil(() -> item.getName().equals(target(code).get("target_region").getAsString()), () -> {
            ProvinceActivity again = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
            ListView rows = again.findViewById(R.id.country_lvcountry);
            // Scrolling the new picker to the same position makes the row a visible child, which
            // clickRow needs.
            rows.setSelection(first);
            shadowOf(Looper.getMainLooper()).idle();
            clickRow(rows, first);
        });
        // The first picker closes whether or not its save reached the server.
        await(() -> picker.isFinishing());
        assertEquals(item.getName(), target(code).get("target_region").getAsString());
        // The region is also kept locally, not only on the server.
        assertEquals(item.getName(), UserInfo2.getProvince());
    }

    @Test
    public void schoolPickerListsNearbyAndSearches() throws Exception {
        String code = signInWithUploadToken();
        // The last location a location fix saved: Shanghai.
        HashStorage.putHash("lbs", "{\"lontitude\":121.45,\"latitude\":31.2,\"addr\":\"上海市徐汇区\"}");
        // Built after the stored location, so its first listing is the schools near that point.
        ProfileSchoolActivity picker = Robolectric.buildActivity(ProfileSchoolActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.search_result);
        EditText search = picker.findViewById(R.id.search_school);
        // An empty search box lists the nearby schools again.
        idleUntil(() -> list.getCount() > 0, () -> search.setText(""));
        // For that location, the fake server's first nearby school is 上海中学.
        assertEquals("上海中学", list.getItemAtPosition(0));

        search.setText("附属");
        // Typing starts a search; the retry sets the same text again until two results show.
        idleUntil(() -> list.getCount() == 2, () -> search.setText("附属"));
        // With results from a search, the tips label switches to the search-result string.
        assertEquals(picker.getString(R.string.sousuojieguo), text(picker.getWindow().getDecorView(), R.id.tv_tips));
        String school = (String) list.getItemAtPosition(1);
        assertTrue(school.contains("附属"));

        // Picking a school closes the picker at once, before the upload ends.
        clickRow(list, 1);
        assertTrue(picker.isFinishing());
        // AppLauncher.init(false) runs a start of the app, which sends an upload that was queued
        // after failing.
        idleUntil(() -> school.equals(server.user(code).get("school").getAsString()), () -> AppLauncher.init(false));
    }

    @Test
    public void textbookChoiceIsPushed() throws Exception {
        String code = signInWithUploadToken();
        ActivityController<TeachingMaterialSetting> setting = Robolectric.buildActivity(TeachingMaterialSetting.class,
                new Intent().putExtra("goMain", true)).setup();
        RecyclerView rows = setting.get().findViewById(R.id.recycler_view);
        // Tapping the first row opens the edition picker for that row's subject.
        tap(rows.getChildAt(0));
        // The rows follow the stored choices, first subject first.
        String kemu = StudyDataHelper.loadTextbookChoices().keys().next();
        choose(setting.get(), "subject", 0);
        // Both the row tap and the choice are repeated until the server's jiaocai holds the
        // subject.
        idleUntil(() -> target(code).getAsJsonObject("jiaocai").has(kemu), () -> {
            tap(rows.getChildAt(0));
            choose(setting.get(), "subject", 0);
        });
        String edition = target(code).getAsJsonObject("jiaocai").get(kemu).getAsString();
        // The local choices must match the edition the server stored.
        assertEquals(edition, StudyDataHelper.loadTextbookChoices().getString(kemu));
        // visibleTexts gathers the screen's texts; the chosen edition must appear in a row.
        assertTrue(visibleTexts(setting.get()).contains(edition));

        tap(setting.get().findViewById(R.id.next_btn));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
