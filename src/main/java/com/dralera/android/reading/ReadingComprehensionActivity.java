/*
 * Hosts a reading comprehension session: it loads questions through the shared QuestionRepository
 * with a status callback, then swaps fragments in content_frame between the task page, the answer
 * card and the result page. Subject, module, task type, subtype and question type come from the
 * launching Intent or, after recreation, from saved state, and are passed to every load and to the
 * report. The submit view's tag stores a pending report Bundle, which goBack uses to choose
 * between showing the report and finishing. The end drawer is locked closed whenever a load starts
 * and unlocked for the report.
 */
package com.dralera.android.reading;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.base.BaseActivity;
import com.dralera.base.PageQuery;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.QuestionRepository;
import unnamed.ScreenUtils;
import unnamed.StatusListener;

/**
 * 阅读理解
 */
public class ReadingComprehensionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts at -1 and is incremented by each showReport, so the first report sees 0.
     */
    int pageIndex = -1;

    String qid;

    int subjectId;

    private int taskType;

    private int subtype;

    private String moduleName;

    int questionType = 2;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.submit)
    TextView submit;

    @InjectView(R.id.action_more)
    ImageView action_more;

    @InjectView(R.id.loading)
    View mLoading;

    @InjectView(R.id.tv_content)
    TextView talkContent;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    ReadingTaskFragment taskFragment;

    QuestionRepository presenter;

    PopupWindow moreMenu;

    /**
     * Created once per activity; registered with the repository on each load and cleared in
     * onDestroy.
     */
    StatusListener callback = new ReadingActivityListener(this);

    static int loadDelay = 1000;

    final void showActions() {
        submit.setVisibility(View.VISIBLE);
        action_more.setVisibility(View.VISIBLE);
    }

    final void hideActions() {
        submit.setVisibility(View.GONE);
        action_more.setVisibility(View.GONE);
    }

    /**
     * Posts a HideLoadingTask after loadDelay ms, whereas scheduleLoad posts a ShowLoadingTask
     * right away.
     */
    final void scheduleTaskLoad() {
        postRunnableDelayed(new HideLoadingTask(this), loadDelay);
    }

    final void scheduleLoad() {
        postRunnable(new ShowLoadingTask(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        ButterKnife.inject(this);
        presenter = QuestionRepository.getInstance();

        // After recreation the saved values win over the Intent; qid is read only from saved state
        // and stays null on a fresh start.
        if (savedInstanceState != null) {

            subjectId = savedInstanceState.getInt("pageKemu");
            moduleName = savedInstanceState.getString("module_name");
            qid = savedInstanceState.getString("qid");
            taskType = savedInstanceState.getInt("task_type");
            subtype = savedInstanceState.getInt("subtype");
            questionType = savedInstanceState.getInt("reading-q-type");
        } else {
            Bundle extras = getIntent().getExtras();
            subjectId = extras.getInt("pageKemu");
            moduleName = extras.getString("module_name");
            taskType = extras.getInt("task_type");
            subtype = extras.getInt("subtype");
            questionType = extras.getInt("reading-q-type");
        }

        // false skips presenter.advance, so only loadQuestions runs.
        loadTask(false);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("pageKemu", subjectId);
        outState.putInt("task_type", taskType);
        outState.putInt("subtype", subtype);
        outState.putString("module_name", moduleName);
        // A null qid is saved as the text "null", so after recreation qid holds that string rather
        // than null.
        outState.putString("qid", qid == null ? "null" : qid);
        outState.putInt("reading-q-type", questionType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        Logger.logError();
    }

    /**
     * With isNew true the repository advances before loading; the callback is set before
     * loadQuestions so the results reach this activity.
     */
    private void loadTask(boolean isNew) {
        lockDrawer();
        if (isNew) {
            presenter.advance(subjectId, moduleName, taskType, subtype);
        }
        presenter.setCallback(callback);
        presenter.loadQuestions(subjectId, moduleName, taskType, subtype);
    }

    public void openDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public void lockDrawer() {
        mDrawerLayout.closeDrawer(Gravity.END);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Writes into the caller's Bundle, so the Bundle later given to ResultCardFragment carries the
     * session keys along with whatever the caller put in.
     */
    public void showReport(Bundle args) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        title.setText("练习报告");
        hideActions();

        args.putInt("pageKemu", subjectId);
        args.putString("module_name", moduleName);
        args.putInt("task_type", taskType);
        args.putInt("subtype", subtype);
        args.putSerializable("reading-q-type", questionType);
        // Pre-increment: the first call raises pageIndex from -1 to 0 and stores 1, the second
        // raises it to 1 and stores 2.
        args.putInt("reading-page-log", ++pageIndex + 1);
        // Clearing the tag means a later back press finishes the activity instead of reopening the
        // report.
        submit.setTag(null);

        // answers are reported only the first time the result page is shown
        if (pageIndex <= 0)
            presenter.reportAnswer(args);
        switchPage("reading-result", args);
    }

    public void showTask(Bundle args) {
        title.setText("");
        int index = args.getInt("index");
        // With "hide" set, submit is hidden and the Bundle is parked in its tag so back opens the
        // report with it; otherwise indexes -2 and -3 hide submit and any other index shows it.
        if (args.getBoolean("hide", false)) {
            submit.setVisibility(View.GONE);
            submit.setTag(args);
        } else {
            submit.setTag(null);
            switch (index) {
                case -3:
                case -2:
                    submit.setVisibility(View.GONE);
                    break;
                default:
                    submit.setVisibility(View.VISIBLE);
            }
        }
        switchPage("reading-task", args);
    }

    /**
     * Pops back to the "reading-stack" entry, keeping it, and loads with isNew true so the
     * repository advances first.
     */
    public void nextTask() {
        submit.setTag(null);
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack("reading-stack", 0);
        loadTask(true);
    }

    /**
     * Every branch commits and then runs executePendingTransactions, so pops and added fragments
     * are done before the next step reads fragment state.
     */
    private void switchPage(String tag, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        switch (tag) {
            case "reading-task":
                action_more.setVisibility(View.VISIBLE);
                // Flag 1 pops inclusively: the "reading-card" entry and everything above it go;
                // the empty transaction is still committed.
                manager.popBackStack("reading-card", 1);
                transaction.commit();
                manager.executePendingTransactions();
                if (taskFragment != null) {
                    int index = args.getInt("index");
                    taskFragment.onItemSelected(index);
                }
                break;
            case "reading-result":
                // Removing any earlier card or result entry first leaves one "reading-card" entry
                // on the stack, so a later task switch pops the result page as well.
                manager.popBackStack("reading-card", 1);
                transaction.add(R.id.content_frame, ResultCardFragment.newInstance(args), "reading-result");
                transaction.addToBackStack("reading-card");
                transaction.commit();
                manager.executePendingTransactions();
                break;
            case "reading-card":
                transaction.add(R.id.content_frame, AnswerCardFragment.newInstance(args), "reading-card");
                transaction.addToBackStack("reading-card");
                transaction.commit();
                manager.executePendingTransactions();
        }
    }

    @OnClick(R.id.next)
    public void next(View view) {
        nextTask();
    }

    @OnClick(R.id.goback)
    public void goMain(View view) {
        finish();
    }

    @OnClick(R.id.logo)
    public void logoBack(View view) {
        goBack();
    }

    /**
     * Acts only when the fragment in content_frame is a ReadingTaskFragment; on the answer card or
     * result page the click does nothing here.
     */
    @OnClick(R.id.submit)
    public void submit(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof ReadingTaskFragment) {
            ((ReadingTaskFragment) fragment).submitAnswers(true);
        }
    }


    @OnClick(R.id.action_more)
    public void showMore(View view) {
        showPopupMenu(view);
    }

    /**
     * Back and the logo both go through goBack, so a pending report Bundle is shown before the
     * activity can finish.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback stops the shared repository from calling into this destroyed
        // activity.
        if (presenter != null) {
            presenter.clearCallback();
        }
    }

    @Override
    public void goBack() {
        Object obj = submit.getTag();
        if (obj instanceof Bundle) {
            showReport((Bundle) obj);
        } else finish();
    }

    @Override
    public boolean shouldSkipPageTracking() {
        return true;
    }

    /**
     * The popup is created once and reused, while its list is rebuilt on every open; it is 120dp
     * wide, focusable, closes on outside touches and has a transparent background.
     */
    private void showPopupMenu(View view) {
        if (moreMenu == null) {
            moreMenu = new PopupWindow(this);
            moreMenu.setFocusable(true);
            moreMenu.setTouchable(true);
            moreMenu.setOutsideTouchable(true);
            moreMenu.setWidth(ScreenUtils.dpToPx(this, 120f));
            moreMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            moreMenu.setBackgroundDrawable(new ColorDrawable(0));
            moreMenu.update();
        }
        ListView listView = buildPopupList();
        moreMenu.setContentView(listView);
        moreMenu.showAsDropDown(view, 0, 0);

    }

    private ListView buildPopupList() {
        ListView listView = new ListView(this);
        listView.setBackgroundColor(getResources().getColor(R.color.header_color));
        listView.setDividerHeight(0);
        // The single entry stores its icon resource in pageSize, its label in keyword and its
        // action id in page.
        ArrayList list = new ArrayList<>();
        PageQuery query = new PageQuery();
        query.setPageSize(R.drawable.tiaocuo_day);
        query.setKeyword("挑错");
        query.setPage(R.id.action_pickerror);
        query.setEnabled(true);
        list.add(query);

        MenuAdapter adapter = new MenuAdapter(this, list, this);
        listView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(adapter);
        return listView;
    }
}
