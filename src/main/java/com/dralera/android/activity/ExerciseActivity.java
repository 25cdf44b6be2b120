/*
 * Exercise screen that pages through a batch of question ids, one ExerciseFragment per id, in a
 * ViewPager held by a TitleBarContainer. Ids come from ItemProxy.fetchJson using the intent's
 * kemu, module name, task type and subtype; when that returns null, a LoadingFragment whose
 * callback holds this activity is shown instead. Fragments are driven through their handlers with
 * numbered messages for theme changes, back presses and new question ids. The fragments list and
 * the pager's current item are shared by the question-specific toolbar actions, which act on the
 * current page's question id and show a toast when no page exists.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dralera.android.fragment.ExerciseFragment;
import com.dralera.android.fragment.LoadingFragment;
import com.dralera.android.fragment.WebMessageHandler;
import com.dralera.android.view.ErrorReportDialog;
import com.dralera.android.view.TitleBarContainer;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.StudySettings;
import unnamed.ExerciseShareHelper;
import unnamed.SharedPreferencesHelper;
import unnamed.Logger;
import unnamed.EventReporter;
import unnamed.AppSettings;
import unnamed.WebPageActivity;
import unnamed.ItemProxy;
import unnamed.OfflineTaskProxy;
import unnamed.LotteryManager;
import unnamed.FavoriteStore;
import unnamed.FavoriteOperator;
import unnamed.AskQuestionLauncher;

public class ExerciseActivity extends WebPageActivity implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Starts at 2 and is replaced by the flag-type extra when present.
     */
    private int flagType = 2;
    private String topic;
    private int taskType;
    private GestureDetector gestureDetector;
    /**
     * A third of the screen width in pixels, for example 360 on a display 1080 pixels wide.
     */
    int edgeWidth;
    final ArrayList<ExerciseFragment> fragments =
            new ArrayList<ExerciseFragment>(5);
    /**
     * Ids of the current batch in fetch order; when pages are built, page i gets
     * questionIds.get(i).
     */
    private final LinkedList<String> questionIds = new LinkedList<String>();
    ViewPager viewPager;
    WebPagerAdapter pagerAdapter;

    TitleBarContainer rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = new TitleBarContainer(this);
        // A themeMode of 4113 selects the day display; any other value selects night.
        rootView.setMode(
                themeMode == 4113 ? com.dralera.android.view.DisplayMode.DAY
                        : com.dralera.android.view.DisplayMode.NIGHT);
        setContentView(rootView);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rootView.setOnClickListener(this);

        flagType = extras.getInt("flag-type", flagType);

        taskType = extras.getInt("task_type", 27);
        topic = extras.getString("module_name");
        pageTitle = extras.getString("title");
        kemuType = extras.getInt("pageKemu");
        pageSubtype = extras.getInt("subtype");

        viewPager = rootView.getViewPager();
        gestureDetector =
                new GestureDetector(this, new PageFlingListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        edgeWidth = dm.widthPixels / 3;

        // A JSON error while loading is only printed, and the screen is then left without pages or
        // a loading fragment.
        try {
            loadQuestions(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every creation, zeroing the stored counters whether or not loading succeeded.
        resetStatistics();
    }

    /**
     * Creates one fragment per id, each with the same arguments except qid, with eid null and
     * isLast false.
     */
    private void setupPages() {
        for (int i = 0; i < questionIds.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("eid", null);
            bundle.putBoolean("isLast", false);
            bundle.putInt("pageKemu",
                    extras.getInt("pageKemu"));
            bundle.putString("title", pageTitle);
            bundle.putInt("subtype", pageSubtype);
            bundle.putString("qid", questionIds.get(i));
            bundle.putBoolean("isStatistics", true);

            fragments.add(i, ExerciseFragment.newInstance(bundle));
        }

        // The adapter is created once and reused if pages are built again.
        if (pagerAdapter == null) {
            pagerAdapter = new WebPagerAdapter(this,
                    getSupportFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // PageLimitRunnable is posted to run two seconds later.
        postRunnableDelayed(new PageLimitRunnable(this), 2000L);
        // fragments.get(0) is read only when at least one question exists.
        if (!fragments.isEmpty()) {
            updateCollectFlag(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the page listener is registered only while the screen is
        // resumed.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Returns true only when fetchJson gives a batch; a JSONException from reading an id
     * propagates after questionIds has been cleared and partly refilled. isMinus makes it call
     * recordTimed first and reuse existing fragments instead of building pages.
     */
    boolean loadQuestions(boolean isMinus) throws JSONException {
        boolean success = false;
        if (isMinus) {
            ItemProxy.recordTimed(kemuType, topic, taskType, pageSubtype,
                    5);
        }
        JSONArray jsonArray =
                ItemProxy.fetchJson(kemuType, topic, taskType, pageSubtype,
                        5);
        if (jsonArray != null) {
            questionIds.clear();
            Logger.logInfo(jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getString(i);
                questionIds.add(id);
            }
            // Existing fragments are reused by sending each one a new id (what 4100), then jumping
            // back to page 0. Only fragments with a matching id in the new batch are sent one;
            // any others keep their current question.
            if (isMinus && fragments.size() > 0) {
                // For example, with 5 fragments and 3 new ids, fragments 0 to 2 get the new ids
                // and fragments 3 and 4 are untouched.
                for (int i = 0; i < fragments.size() && i < questionIds.size(); i++) {
                    ExerciseFragment fragment = fragments.get(i);
                    Message msg = new Message();
                    msg.what = 4100;
                    msg.obj = questionIds.get(i);
                    Logger.logInfo("qid:" + msg.obj);
                    fragment.getHandler().sendMessage(msg);
                }
                viewPager.setCurrentItem(0, false);
            } else {
                setupPages();
            }
            success = true;
        } else {
            // With no batch, a LoadingFragment replaces the content container, given the same
            // query values plus the night-mode flag.
            Bundle bundle = new Bundle();
            bundle.putInt("pageKemu", kemuType);
            bundle.putString("topic", topic);
            bundle.putInt("taskType", taskType);
            bundle.putInt("subtype", pageSubtype);
            bundle.putBoolean("nightMode", isNightMode());

            final LoadingFragment fragment = LoadingFragment.newInstance(
                    bundle);
            fragment.setCallback(new LoadingCallback(this, fragment));
            rootView.getContent().setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.content, fragment, "loading").commit();
        }
        return success;
    }

    /**
     * Precondition: position must be a valid index into fragments. The collected state is looked
     * up with the exercise kemu index from AppSettings, not with kemuType.
     */
    private void updateCollectFlag(int position) {
        Logger.logInfo("position:" + position);
        String targetTitle = fragments.get(position).getQuestionId();
        rootView.setCollectFlag(
                FavoriteStore.isCollected(targetTitle,
                        AppSettings.getExerciseKemu().getIndex()));
    }

    @Override
    public boolean shouldApplyTheme() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Timing is recorded on exit only when the user has moved past the first page, and the
        // listener is cleared in every case.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            ItemProxy.recordTimed(kemuType, topic, taskType, pageSubtype,
                    5);
        }
        ItemProxy.clearListener();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the day menu if it is open; with pages, it only sends what 4099 to the
        // current fragment and leaves the rest to that fragment; only without pages does it
        // finish.
        if (rootView != null && rootView.isMenuShowing()) {
            rootView.hideDayMenu();
        } else if (viewPager != null && fragments.size() > 0) {
            ExerciseFragment fragment =
                    fragments.get(viewPager.getCurrentItem());
            if (fragment != null) {
                WebMessageHandler handler = fragment.getHandler();
                Message msg = new Message();
                msg.what = 4099;
                handler.sendMessage(msg);
            }
        } else {
            goBack();
        }
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports the event as handled, the event is turned into ACTION_CANCEL
        // before normal dispatch, so the views underneath cancel their own handling of the gesture
        // instead of acting on it.
        if (gestureDetector != null) {
            if (gestureDetector.onTouchEvent(ev)) {
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only a false result does more than log: the next batch is loaded in reuse mode, a lottery
     * fetch starts, and if the study setting is on, WorkOutPlanActivity opens with the workoutplan
     * flag and the course-key extra passed on.
     */
    public void onMinusResult(boolean success) {
        if (!success) {
            try {
                loadQuestions(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LotteryManager.fetchLottery(this);
            boolean isStudying =
                    StudySettings.getStudySituationOrDefault(this);
            if (isStudying) {
                Intent intent = new Intent(this, WorkOutPlanActivity.class);
                intent.putExtra("workoutplan", true);
                intent.putExtra("course-key",
                        getIntent().getStringExtra("course-key"));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_slide_right_in,
                        R.anim.activity_slide_left_out);
            }
        }
        Logger.logInfo("minus:" + success);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.logInfo("state:" + state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        updateCollectFlag(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 4097 with RESULT_OK has an effect, sending what 4098 with the current
        // night-mode flag to the fragments.
        for (ExerciseFragment fragment : fragments) {
            if (requestCode == 4097) {
                if (resultCode == RESULT_OK) {
                    boolean isNightMode = isNightMode();
                    for (ExerciseFragment tall : fragments) {
                        WebMessageHandler handler = tall.getHandler();
                        Message msg = new Message();
                        msg.what = 4098;
                        msg.obj = isNightMode;
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by the clicked view's id; ids not listed are ignored.
        int id = v.getId();
        switch (id) {
            case R.id.action_home:
                finish();
                break;
            case R.id.action_thememode:
                toggleTheme();
                break;
            case R.id.action_yansuan:
                rootView.showDayMenu();
                break;
            case R.id.action_share:
                shareQuestion();
                break;
            case R.id.action_pickerror:
                reportError();
                break;
            case R.id.action_tiwen:
                askQuestion();
                break;
            case R.id.action_collect:
                collectQuestion();
                break;
            case R.id.action_offline:
                // The offline download uses the same subtype, kemu, topic and task type as the
                // question fetch.
                OfflineTaskProxy.startDownload(pageSubtype, kemuType, topic,
                        taskType);
                break;
        }
    }

    private void reportError() {
        // Like share, ask and collect, this needs at least one page and uses the current page's
        // question id, and it passes the kemu code from AppSettings.
        if (viewPager != null && fragments.size() > 0) {
            String qid =
                    fragments.get(viewPager.getCurrentItem()).getQuestionId();
            ErrorReportDialog errorDialog = new ErrorReportDialog(
                    this);
            errorDialog.showErrorDialog(qid,
                    AppSettings.getExerciseKemu().getCode(), null, 1);
        } else {
            showDefaultToast("题目加载失败");
        }
    }

    private void toggleTheme() {
        // themeMode must be refreshed before isNightMode is read, so the fragments and the root
        // view get the new mode; fragments receive it as the string true or false.
        themeMode = refreshThemeMode();
        boolean isNightMode = isNightMode();
        for (ExerciseFragment fragment : fragments) {
            WebMessageHandler handler = fragment.getHandler();
            Message msg = new Message();
            msg.what = 4098;
            msg.obj = String.valueOf(isNightMode);
            handler.sendMessage(msg);
        }
        rootView.setMode(isNightMode ? com.dralera.android.view.DisplayMode.NIGHT :
                com.dralera.android.view.DisplayMode.DAY);
        EventReporter.logAndReportEvent("behavior", "click", "change-theme");
    }

    private void shareQuestion() {
        if (viewPager != null && fragments.size() > 0) {
            String qid =
                    fragments.get(viewPager.getCurrentItem()).getQuestionId();
            ExerciseShareHelper.shareExercise(this, qid);
        } else {
            showDefaultToast("题目加载失败");
        }
    }

    public void askQuestion() {
        if (viewPager != null && fragments.size() > 0) {
            String qid =
                    fragments.get(viewPager.getCurrentItem()).getQuestionId();
            // This passes kemuType from the intent, unlike reportError.
            AskQuestionLauncher.startAskQuestion(this, qid, kemuType);
        } else {
            showDefaultToast("题目加载失败");
        }
    }

    protected void collectQuestion() {
        if (viewPager != null && fragments.size() > 0) {
            String qid =
                    fragments.get(viewPager.getCurrentItem()).getQuestionId();
            FavoriteOperator.operateFavorite(qid, kemuType,
                    new CourseLoadCallback(this));
        } else {
            showDefaultToast("题目加载失败");
        }
    }

    private void resetStatistics() {
        SharedPreferences pref = SharedPreferencesHelper.getPreferences(this,
                "start_statistics");

        // Both counters are written as zero, each through its own edit.
        final int count = 0;
        pref.edit().putInt("count_of_correct_rate", count).apply();
        final int total = 0;
        pref.edit().putInt("total_of_correct_rate", total).apply();
    }
}
