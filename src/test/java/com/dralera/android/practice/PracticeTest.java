package com.dralera.android.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dralera.android.AppTestCase;
import com.dralera.android.activity.CourseListActivity;
import com.dralera.android.activity.DailyExerciseActivity;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.ExerciseContainerActivity;
import com.dralera.android.activity.KnowLedgeTreeActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.PersonInfoActivity;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.activity.SimilarActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.activity.WorkOutPlanActivity;
import com.dralera.android.fragment.ExerciseFragment;
import com.dralera.android.fragment.ExerciseWebFragment;
import com.dralera.android.view.FitWidthImageView;
import com.dralera.android.web.BaseJsInterface;
import com.google.gson.JsonObject;
import com.telvivia.apptifen2016.R;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppLauncher;
import unnamed.AppSettings;
import unnamed.BundleTransform;
import unnamed.DailyQuestions;
import unnamed.ExerciseIntentBuilder;
import unnamed.FavoriteStore;
import unnamed.HashStorage;
import unnamed.QuestionLoader;

/** Study tab, course lists, practice sessions, question content, answers, daily question. */
@Config(qualifiers = "w400dp-h2000dp")
public class PracticeTest extends AppTestCase {
    /** The tag under which the app logs a failed answer report. */
    private static final String REPORT = "[ReportItem](/exer/report_question)";
    /** The tag under which the app logs a failed fetch of a module's question ids. */
    private static final String IDS = "[ItemProxy](/exer/gaopin)";

    /**
     * Signs in as a guest through the login screen's guest button and picks 高中 on the study
     * profile. The app's clock is set to the real time, which the server's daily questions use.
     */
    private static void signIn() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        guestLogin();
        Robolectric.buildActivity(PersonInfoActivity.class, nextStarted()).setup().get().findViewById(R.id.gaozhong).performClick();
    }

    /**
     * The study tab of the main screen, once the banners have loaded. The tab loads them once,
     * beside the daily question: when the HTTP library dropped their fetch, the user opens the
     * main screen again.
     */
    private RecyclerView studyTab() throws Exception {
        MainActivity[] main = {Robolectric.buildActivity(MainActivity.class).setup().get()};
        idleUntil(() -> ((ViewPager) main[0].findViewById(R.id.circle_scroll_view)).getAdapter().getCount() > 1,
                () -> main[0] = Robolectric.buildActivity(MainActivity.class).setup().get());
        return main[0].findViewById(R.id.recycler_view);
    }

    /**
     * Whether the page has the answer to its ask for question ids; a fetch that the HTTP library
     * dropped answers the network failure (code 1003), and the page shows 题目加载失败.
     */
    private static boolean answered(ShadowWebView page) {
        return page.getLastLoadedUrl() != null && !page.getLastLoadedUrl().contains("\"code\":1003");
    }

    /** Runs the main looper for a frame, so that changed views are laid out. */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Like idleUntil, with the app's clock running, for the app's delayed steps. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            layout();
            return condition.call();
        });
    }

    /** The visible texts of a screen once it is laid out. */
    private static String texts(Activity activity) {
        layout();
        return visibleTexts(activity);
    }

    /** The row of a list that shows the text. */
    private static View row(ViewGroup list, String text) throws Exception {
        layout();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the item of a list view that shows the text. */
    private static void itemClick(ViewGroup list, String text) throws Exception {
        View item = row(list, text);
        AdapterView<?> view = (AdapterView<?>) list;
        int position = view.getPositionForView(item);
        view.performItemClick(item, position, view.getItemIdAtPosition(position));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The latest started activity of the type. */
    private static Intent started(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = nextStarted();
        }
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        return intent;
    }

    @Test
    public void studyTabShowsBannersAndTheTextbookTreeAndStartsSyncPractice() throws Exception {
        signIn();
        RecyclerView study = studyTab();
        Activity main = (Activity) study.getContext();
        // The carousel turns every 5 s to the server's stream banner, which opens its page.
        ViewPager banners = main.findViewById(R.id.circle_scroll_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View banner = null;
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i) instanceof FitWidthImageView) {
                banner = banners.getChildAt(i);
            }
        }
        banner.performClick();
        assertTrue(started(WebContainerActivity.class).getStringExtra("tag_url").endsWith("/course/show/1"));

        // First visit: the three module cards; 同步练习 shows the textbook's first chapter.
        assertTrue(texts(main).contains("同步练习 | 适用于高一高二教材同步"));
        row(study, "同步练习").performClick();
        String texts = texts(main);
        assertTrue(texts, texts.contains("数学 | 人教A版 | 必修一 | 集合与逻辑用语 | 函数与导数"));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt("latest_choose_module", -1));

        // A section with children opens in place; a leaf starts the sync practice of its name.
        row(study, "函数与导数").performClick();
        row(study, "导数的应用").performClick();
        Intent practice = started(ExerciseContainerActivity.class);
        assertEquals("导数的应用", practice.getStringExtra("module_name"));
        assertEquals(17, practice.getIntExtra("flag-type", 0));
        assertEquals(31, practice.getIntExtra("task_type", 0));

        // The module chosen last opens again on the next visit.
        assertTrue(texts((Activity) studyTab().getContext()).contains("同步练习 | "));
    }

    @Test
    public void comprehensiveModuleOpensTheCourseListWhoseUnitsStartPractice() throws Exception {
        signIn();
        RecyclerView study = studyTab();
        row(study, "综合刷题").performClick();
        row(study, "三角与平面向量").performClick();
        ActivityController<CourseListActivity> list = Robolectric.buildActivity(CourseListActivity.class,
                started(CourseListActivity.class)).setup();
        RecyclerView units = list.get().findViewById(R.id.recycler_view);
        assertTrue(texts(list.get()).contains("三角函数 | 三角恒等变换 | 解三角形 | 平面向量"));

        row(units, "解三角形").performClick();
        Intent practice = started(ExerciseContainerActivity.class);
        assertEquals("解三角形", practice.getStringExtra("module_name"));
        assertEquals(2, practice.getIntExtra("flag-type", 0));
        assertEquals("解三角形", HashStorage.getHash("course-current-unit"));

        list.get().findViewById(R.id.rl_button_left).performClick();
        practice = started(ExerciseContainerActivity.class);
        assertEquals("三角与平面向量", practice.getStringExtra("module_name"));
        assertEquals(27, practice.getIntExtra("task_type", 0));
    }

    @Test
    public void knowledgeModuleOpensTheTreeWhoseLessonsOpenTheirPages() throws Exception {
        signIn();
        RecyclerView study = studyTab();
        row(study, "知识点讲解").performClick();
        row(study, "函数与导数").performClick();
        Intent treeIntent = started(KnowLedgeTreeActivity.class);
        ActivityController<KnowLedgeTreeActivity> tree = Robolectric.buildActivity(KnowLedgeTreeActivity.class, treeIntent).setup();
        ViewGroup lessons = tree.get().findViewById(R.id.knowledge_tree);
        assertTrue(texts(tree.get()), texts(tree.get()).contains("导数的几何意义 | 函数的单调性与极值"));

        itemClick(lessons, "函数的单调性与极值");
        Intent page = started(WebContainerActivity.class);
        assertTrue(page.getStringExtra("tag_url").endsWith("/course/show/gzsx_zsd_hs_2?mode=light"));
        // The lesson opened last is remembered for the next visit.
        ActivityController<KnowLedgeTreeActivity> again = Robolectric.buildActivity(KnowLedgeTreeActivity.class, treeIntent).setup();
        TextView opened = (TextView) row((ViewGroup) again.get().findViewById(R.id.knowledge_tree), "函数的单调性与极值").findViewById(R.id.description);
        assertEquals(0xFF00A1F2, opened.getCurrentTextColor());

        // A module without lessons opens its own page.
        row(study, "数列").performClick();
        assertTrue(started(WebContainerActivity.class).getStringExtra("tag_url").contains("/course/show/gzsx_zsd_sl?mode="));
    }

    /** A practice session started as the course list starts one (flag type 2, task 27). */
    private static ExerciseContainerActivity practice(int subject, String module) {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        Intent intent = new ExerciseIntentBuilder().setTitle(module).setModuleName(module).setFlagType(2)
                .setSubject(subject).setShouldFetch(true).setSubtype(3).setTaskType(27).build(from);
        return Robolectric.buildActivity(ExerciseContainerActivity.class, intent).setup().get();
    }

    @Test
    public void practiceSessionShowsTheModulesQuestionsCountsAnswersAndEndsWithTheReport() throws Exception {
        signIn();
        ExerciseContainerActivity session = practice(1, "函数与导数");
        ShadowWebView page = shadowOf((WebView) session.findViewById(R.id.content_web_view));
        assertTrue(page.getLastLoadDataWithBaseURL().baseUrl.contains("index.html?[pageConfig={\"kemu\":\"gaozhongshuxue\""));
        ExerciseWebFragment android = (ExerciseWebFragment) page.getJavascriptInterface("android");
        BaseJsInterface nativeCommon = (BaseJsInterface) page.getJavascriptInterface("nativeCommon");

        // The page asks for ids; the app sends the module's choice questions and prefetches the
        // first (all of them on Wi-Fi). When the HTTP library dropped the ids' fetch, the session
        // is opened again and its page asks again; a question the app did not fetch, the page
        // fetches itself (here through the app's question loader).
        android.getNextQuestionIds();
        idleUntil(() -> answered(page), IDS, android::getNextQuestionIds);
        assertEquals("javascript:getNativeQuestionID('{\"qid\":[\"10001\",\"10002\"],\"msg\":\"\",\"code\":\"200\"}')",
                page.getLastLoadedUrl());
        idleUntil(() -> nativeCommon.getQuestionDetail("10001") != null,
                () -> QuestionLoader.loadQuestion("10001", "gaozhongshuxue"));
        assertTrue(nativeCommon.getQuestionDetail("10001").contains("f(x)=x^2-2x"));

        // One wrong and one right answer, as the page reports them.
        android.setQuestionId("10001");
        android.dismissLoading();
        nativeCommon.saveItemHistory("10001", 1, 2, false, 4000, "undefined", "gaozhongshuxue");
        android.showNextBtn(false);
        nativeCommon.saveItemHistory("10002", 1, 2, true, 3000, "undefined", "gaozhongshuxue");
        android.showNextBtn(true);
        SharedPreferences stats = session.getSharedPreferences("start_statistics", 0);
        assertEquals(1, stats.getInt("count_of_correct_rate", 0));
        assertEquals(2, stats.getInt("total_of_correct_rate", 0));

        android.showAnalysis();
        assertEquals("/exer/page?kemu=gaozhongshuxue&topic=%E5%87%BD%E6%95%B0%E4%B8%8E%E5%AF%BC%E6%95%B0",
                started(WorkOutPlanActivity.class).getStringExtra("course-key"));
    }

    @Test
    public void practiceOfAModuleWithoutQuestionsTellsThePage() throws Exception {
        signIn();
        ExerciseContainerActivity session = practice(11, "基础知识");
        ShadowWebView page = shadowOf((WebView) session.findViewById(R.id.content_web_view));
        assertEquals(View.VISIBLE, session.findViewById(R.id.rl_loading).getVisibility());
        ExerciseWebFragment android = (ExerciseWebFragment) page.getJavascriptInterface("android");
        android.getNextQuestionIds();
        // A fetch the HTTP library dropped: the session is opened again, and its page asks again.
        idleUntil(() -> answered(page), IDS, android::getNextQuestionIds);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:getNativeQuestionID('{\"code\":1002,"));
        idleUntil(() -> session.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
    }

    @Test
    public void answersGoToTheHistoryAndTheWrongBookAndAreReported() throws Exception {
        signIn();
        waitUntilQuiet(); // the sign-in's restore of wrong answers is done before new answers
        BaseJsInterface nativeCommon = new BaseJsInterface();
        // Choices (A = 1) are reported as they are saved; a self-rated worked problem (type 3,
        // 2 = wrong) when the page reports it. A report the HTTP library dropped is sent again by
        // the sync of unsynced answers, which would send the self-rated one too: it is saved after.
        nativeCommon.saveItemHistory("10003", 1, 2, false, 5000, "undefined", "gaozhongshuxue");
        nativeCommon.saveItemHistory("10004", 1, 2, true, 2000, "e1", "gaozhongshuxue");
        idleUntil(() -> server.reports("answer").size() == 2, REPORT, AppTestCase::syncUnsyncedAnswers);
        nativeCommon.saveItemHistory("10005", 3, 2, false, 60000, "undefined", "gaozhongshuxue");
        waitUntilQuiet();
        assertEquals(2, server.reports("answer").size());
        nativeCommon.reportItemResponse("10005", "gaozhongshuxue");
        idleUntil(() -> server.reports("answer").size() == 3, REPORT, AppTestCase::syncUnsyncedAnswers);
        for (JsonObject report : server.reports("answer")) {
            String tid = report.get("tid").getAsString();
            assertEquals(tid.equals("10005") ? "5" : "4", report.get("action").getAsString());
            assertEquals(tid.equals("10004"), report.get("correct").getAsBoolean());
        }
        // The wrong answers go into the wrong book (their questions are fetched for it); every
        // history row is marked synced.
        idleUntil(() -> FavoriteStore.getWrongAvailableQids(1).length() == 2);
        String wrong = FavoriteStore.getWrongAvailableQids(1).toString();
        assertTrue(wrong, wrong.contains("\"10003\"") && wrong.contains("\"10005\""));
        idleUntil(() -> count("select count(*) from itemhistory where sync=1") == 3);

        // Signed in again on a cleared device, the wrong answers and then the rest of the history
        // come back from the server.
        waitUntilQuiet();
        AppLauncher.logout();
        assertEquals(0, count("select count(*) from itemhistory"));
        ShadowLog.reset();
        guestLogin();
        // The wrong answers first; the history fetch they queue is a delayed daemon step. They
        // come back only with a sign-in: when their fetch was dropped, the user signs in again.
        idleUntil(() -> count("select count(*) from itemhistory") == 2, "[ItemHistoryProxy]/exer/incorrects",
                AppTestCase::signInAgain);
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return count("select count(*) from itemhistory") == 3;
        });
        assertEquals(2, count("select count(*) from itemhistory where correct=0 and qid in ('10003','10005')"));
    }

    @Test
    public void nativePagerFetchesABatchThenShowsAPagePerQuestion() throws Exception {
        signIn();
        // Started as the home screen's 高频考题 button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class);
        intent.putExtra("flag-type", 2);
        intent.putExtra("task_type", 27);
        intent.putExtra("module_name", "函数与导数");
        intent.putExtra("shouldFetch", true);
        intent.putExtra("title", "函数与导数");
        intent.putExtra("pageKemu", 1);
        intent.putExtra("subtype", 1);
        ExerciseActivity pager = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        // Nothing is stored yet: the loading page fetches the ids, then the pages are built.
        Fragment loading = pager.getSupportFragmentManager().findFragmentByTag("loading");
        assertNotNull(loading);
        ViewPager pages = find(pager.getWindow().getDecorView(), ViewPager.class);
        TextView tip = loading.getView().findViewById(R.id.tv_content);
        waitFor(() -> {
            // A fetch the HTTP library dropped leaves the loading page's tap-to-retry: the user taps it.
            if (tip.getText().toString().endsWith("点击重试")) {
                tip.performClick();
            }
            return pages.getAdapter() != null && pages.getAdapter().getCount() == 2;
        });
        layout();
        ExerciseFragment first = (ExerciseFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        assertEquals("10001", first.getQuestionId());
        ShadowWebView page = shadowOf((WebView) first.getView().findViewById(R.id.content_webview));
        assertTrue(page.getLastLoadDataWithBaseURL().baseUrl.contains("test_light.html?[item={\"qid\":\"10001\""));
        ExerciseFragment android = (ExerciseFragment) page.getJavascriptInterface("android");
        assertEquals("{\"type\":2,\"qid\":\"10001\",\"isLast\":false}", android.getNextQuestionId());
        android.showNextBtn(true);
        assertEquals(1, pager.getSharedPreferences("start_statistics", 0).getInt("total_of_correct_rate", 0));

        // A fling past the last page brings the next batch, here the one question left: its page
        // is shown first.
        pages.setCurrentItem(1, false);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getCurrentItem());
        assertEquals("10002", first.getQuestionId());
    }

    @Test
    public void questionsAreCachedAndTheirSimilarQuestionsOpenInTheirOwnSession() throws Exception {
        signIn();
        BaseJsInterface nativeCommon = new BaseJsInterface();
        assertEquals(null, nativeCommon.getQuestionDetail("20001"));
        QuestionLoader.loadQuestion("20001", "gaozhongwuli");
        // When the HTTP library dropped the fetch (beside the sign-in's sync), the question, still
        // not cached, is loaded again, as the app does for a question it lacks.
        idleUntil(() -> nativeCommon.getQuestionDetail("20001") != null,
                () -> QuestionLoader.loadQuestion("20001", "gaozhongwuli"));
        // A fetch's caller hears 200 once the question is cached, and reads it from there.
        AtomicReference<String> heard = new AtomicReference<>();
        BundleTransform readCache = result -> {
            if (result.getInt("status") == 200) {
                heard.set(String.valueOf(QuestionLoader.getQuestion("10004")));
            }
            return null;
        };
        QuestionLoader.fetchQuestion("10004", "gaozhongshuxue", readCache);
        idleUntil(() -> heard.get() != null, () -> QuestionLoader.fetchQuestion("10004", "gaozhongshuxue", readCache));
        assertTrue(heard.get(), heard.get().contains("\"id\":\"10004\""));
        // Reading a cached question fetches its similar ("brother") questions once.
        idleUntil(() -> nativeCommon.getQuestionDetail("20001").contains("\"brother_ids\":[\"20002\"]"));

        // The practice page's 相似题 opens them.
        ExerciseContainerActivity session = practice(5, "力学");
        ShadowWebView page = shadowOf((WebView) session.findViewById(R.id.content_web_view));
        ((ExerciseWebFragment) page.getJavascriptInterface("android")).showSimilarQuestions("20001");
        layout();
        Intent intent = started(SimilarActivity.class);
        assertEquals(3, intent.getIntExtra("flag-type", 0));
        SimilarActivity similar = Robolectric.buildActivity(SimilarActivity.class, intent).setup().get();
        ShadowWebView similarPage = shadowOf((WebView) similar.findViewById(R.id.content_web_view));
        assertTrue(similarPage.getLastLoadDataWithBaseURL().baseUrl.contains("\"total\":1"));
        similar.getNextQuestionIds();
        idleUntil(() -> similarPage.getLastLoadedUrl() != null);
        assertTrue(similarPage.getLastLoadedUrl().startsWith("javascript:getNativeQuestionID('{\"qid\":[\"20002\"]"));
    }

    @Test
    public void dailyQuestionCardOpensTodaysQuestionAndMarksItRead() throws Exception {
        signIn();
        // The card fetches today's question once, beside the banners: when the HTTP library
        // dropped the fetch, the user opens the main screen again.
        View[] daily = {((Activity) studyTab().getContext()).findViewById(R.id.daily)};
        idleUntil(() -> ((TextView) daily[0].findViewById(R.id.month)).getText().toString().endsWith("日已更新"),
                () -> daily[0] = ((Activity) studyTab().getContext()).findViewById(R.id.daily));
        String qid = DailyQuestions.getTodayResults().getString("id");
        daily[0].performClick();
        assertTrue(DailyQuestions.getTodayResults().getBoolean("hasread"));
        Intent intent = started(QuestionDetail.class);
        assertEquals(6, intent.getIntExtra("flag-type", 0));
        QuestionDetail detail = Robolectric.buildActivity(QuestionDetail.class, intent).setup().get();
        assertEquals("{\"type\":1,\"qid\":\"" + qid + "\",\"isLast\":false}", detail.getNextQuestionId());
        assertTrue(detail.getPageConfig().contains("\"description\":\"每日一题 · "));
        // The app fetches the question with the daily question; when the HTTP library dropped
        // that fetch, the page fetches it itself (here through the app's question loader).
        idleUntil(() -> QuestionLoader.hasQuestion(qid),
                () -> QuestionLoader.loadQuestion(qid, AppSettings.getExerciseKemu().getCode()));

        // The reminder notification opens the same question.
        DailyExerciseActivity fromNotification = Robolectric.buildActivity(DailyExerciseActivity.class).setup().get();
        assertTrue(fromNotification.getNextQuestionId().contains(qid));
        // Back finishes it in its own task, without a second stack of the app.
        fromNotification.goBack();
        assertTrue(fromNotification.isFinishing());
        assertEquals(null, shadowOf(fromNotification).getNextStartedActivity());
    }

    private static int count(String sql) {
        Cursor cursor = HashStorage.getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }
}
