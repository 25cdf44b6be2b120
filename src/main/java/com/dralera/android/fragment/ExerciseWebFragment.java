/*
 * Hosts an exercise page in a web view inside a WebPageActivity and exposes itself to the page's
 * script as "android". After the views are bound, onViewCreated reads the arguments, wires the
 * toolbar and web view, and then builds the page URL and posted page config. Script callbacks then
 * report the current question id, answer results and navigation requests back here. Toolbar clicks
 * arrive in onClick and drive favourites, sharing, error reports, theme changes and the bottom
 * panel. nightMode is shared state: it is read from the activity, sent to the page in the config
 * and in theme commands, and picks the day or night background colours.
 */
package com.dralera.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.activity.WorkOutPlanActivity;
import com.dralera.android.view.DisplayMode;
import com.dralera.android.view.ErrorReportDialog;
import com.dralera.android.view.ExerciseBar;
import com.dralera.android.web.DraleraWebView;
import com.dralera.base.BaseActivity;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.AppSettings;
import unnamed.AskQuestionLauncher;
import unnamed.FavoriteStore;
import unnamed.EventReporter;
import unnamed.ExerciseShareHelper;
import unnamed.FavoriteOperator;
import unnamed.ItemProxy;
import unnamed.KemuCatalog;
import unnamed.Logger;
import unnamed.OfflineTaskProxy;
import unnamed.QuestionJsonHelper;
import unnamed.QuestionLoader;
import unnamed.SharedPreferencesHelper;
import unnamed.SlidePanelController;
import unnamed.StudySettings;
import unnamed.TalkProxy;
import unnamed.UrlBuilder;
import unnamed.WebPageActivity;

public class ExerciseWebFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.content_web_view) DraleraWebView mWebView;
    @InjectView(R.id.exerciseBar) ExerciseBar exerciseBar;
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.rl_loading) View loadView;
    @InjectView(R.id.tv_content) TextView tv_content;

    /**
     * Read from the arguments in readArguments. pageSubject and moduleName build the page URL,
     * while subtype and taskType go to offline downloads and item fetches.
     */
    int pageSubject;
    int taskType;
    int subtype;
    String moduleName, pageUrl;
    private String title;
    private SlidePanelController bottomMenu;

    private String questionId;
    private SharedPreferences statisticsPrefs; // 统计答题率
    private SharedPreferences dialogPrefs;

    private boolean nightMode = false;
    private WebPageActivity containerActivity;

    /**
     * The bundle becomes the fragment's arguments only when non-null; readArguments expects them,
     * so callers pass a bundle with title, module_name and the optional ints.
     */
    public static ExerciseWebFragment newInstance(Bundle param){
        ExerciseWebFragment fragment = new ExerciseWebFragment();
        if(param != null) {
            fragment.setArguments(param);
            Logger.logDebug("newInstance ,params = " + param.toString());
        }
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exercise_web, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: readArguments fills pageSubject, moduleName and title, and setupViews
        // sets nightMode and registers the script bridge, all of which loadQuestionPage and
        // getPageConfig use.
        readArguments();
        setupViews();
        loadQuestionPage();
        SharedPreferences preferences = SharedPreferencesHelper.getPreferences(getActivity(), "have_show_menu");
        if(!preferences.getBoolean("have_show_menu", false)) {
            // Posted with a 500 ms delay only while the "have_show_menu" flag in its own
            // preferences file is still false.
            postRunnableDelayed(new ShowMenuRunnable(this, preferences), 500L);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        title = args.getString("title");
        moduleName = args.getString("module_name");
        taskType = args.getInt("task_type", 27);
        pageSubject = args.getInt("pageKemu", 0);
        subtype = args.getInt("subtype", 0);
    }

    private void setupViews() {
        Activity activity = getActivity();
        // Only a WebPageActivity host is accepted and any other activity throws, because theme
        // state and finishing both go through containerActivity.
        if(activity instanceof WebPageActivity) {
            containerActivity = (WebPageActivity) activity;
        } else {
            throw new IllegalArgumentException("the activity must be ExerciseContainerActivity !");
        }

        dialogPrefs = SharedPreferencesHelper.getPreferences(containerActivity, "DialogScreenFragment");
        statisticsPrefs = SharedPreferencesHelper.getPreferences(containerActivity, "start_statistics");
        nightMode = containerActivity.isNightMode();
        exerciseBar.setNightMode(nightMode);
        exerciseBar.setOnMenuClickListener(this);
        exerciseBar.setmOnMenuDismissListener(new ExerciseBarListener(this));
        // A colour of 0x00 has zero alpha, so the web view is transparent and rl_root's themed
        // background shows through.
        mWebView.setBackgroundColor(0x00);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Registers this fragment with the page's JavaScript as the object "android"; on API 17
        // and later, only methods marked @JavascriptInterface are reachable from script.
        mWebView.addJavascriptInterface(this, "android");


        bottomMenu = new SlidePanelController(containerActivity);
    }

    /**
     * Also callable from the page to reload. It rebuilds pageUrl, posts UpdateRunnable, schedules
     * DismissLoadingRunnable 3 * 10 * 1000 = 30 000 ms later, and posts LoadIndexRunnable with a
     * form body whose single pair is pageConfig.
     */
    @JavascriptInterface public void loadQuestionPage() {
        String kemuName = KemuCatalog.getKemuName(pageSubject);
        pageUrl = UrlBuilder.buildPageUrl(kemuName, moduleName);
        postRunnable(new UpdateRunnable(this));
        postRunnableDelayed(new DismissLoadingRunnable(this), 3 * 10 * 1000);
        List<NameValuePair> postBody = new LinkedList<>();
        postBody.add(new BasicNameValuePair("pageConfig", getPageConfig()));
        postRunnable(new LoadIndexRunnable(this, postBody));
    }

    @JavascriptInterface public String getPageConfig() {
        // Builds the page JSON from the current subject, title, subtype and nightMode, so a theme
        // change is reflected on the next reload.
        return QuestionJsonHelper.buildPageJson(pageSubject, 2, title, subtype, nightMode);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, whatever the requestCode: 1001 closes the host activity,
        // 1002 reloads the page, and 2001 reapplies the theme without the activity refresh step.
        if(resultCode == 1001) {
            containerActivity.finish();
        }else if(resultCode == 1002) {
            loadQuestionPage();
        } else if(resultCode == 2001) {
            applyTheme(false);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.action_collect:
            // Uses the questionId last reported by the page through setQuestionId; the exercise
            // bar is handed on to the callback.
            collectQuestion(questionId, pageSubject, exerciseBar);
            break;

        case R.id.action_home:
            getActivity().finish();
            break;

        case R.id.action_offline:
            OfflineTaskProxy.startDownload(subtype, pageSubject, moduleName, taskType);
            break;

        case R.id.action_pickerror:
            ErrorReportDialog dialog = new ErrorReportDialog(getActivity());
            dialog.showErrorDialog(questionId, KemuCatalog.getKemuName(pageSubject), null, 1);
            break;

        case R.id.action_share:
            ExerciseShareHelper.shareExercise(getActivity(), questionId);
            break;

        case R.id.action_thememode:
            // Passing true runs containerActivity.refreshThemeMode before nightMode is reread.
            applyTheme(true);
            break;

        case R.id.action_tiwen:
            AskQuestionLauncher.startAskQuestion(getActivity(), questionId,pageSubject);
            break;

        case R.id.action_yansuan:
            toggleNightMode();
            break;

        default:
            break;
        }
    }

    /////for Javascript
    @JavascriptInterface public void setQuestionId(String qid) {
        // Called by the page for each question it shows. The collect flag is looked up with the
        // subject index from AppSettings, not with pageSubject.
        this.questionId = qid;
        exerciseBar.setCollectFlag(FavoriteStore.isCollected(questionId, AppSettings.getExerciseKemu().getIndex()));
        Logger.logDebug("mCurrentWebId = " + questionId);
    }

    @JavascriptInterface public String getQuestionId() {
        Logger.logDebug();
        return "";
    }

    @JavascriptInterface public String getNextQuestionId() {
        Logger.logDebug();
        return "";
    }

    @JavascriptInterface public void getNextQuestionIds() {
        // Asks for 5 ids with this page's subject, module, task type and subtype; the result
        // arrives later through NextQuestionIdsCallback, not as a return value.
        ItemProxy.fetchWithCallback(pageSubject, moduleName, taskType, subtype, 5,
                new NextQuestionIdsCallback(this));
    }

    @JavascriptInterface public void showNextBtn(boolean b) {
        // Counting runs only while the study-statistics setting is on. Each call adds one to
        // total_of_correct_rate, and also to count_of_correct_rate when b is true: with 3 and 5
        // stored, true gives 4 and 6, and false gives 3 and 6. commit writes each value
        // synchronously.
        if (StudySettings.getStudySituationOrDefault(getActivity())) { // 统计答题率
            if (b) {
                int count = statisticsPrefs.getInt("count_of_correct_rate", 0);
                statisticsPrefs.edit().putInt("count_of_correct_rate", count + 1).commit();
                Logger.logInfo("COUNT_OF_CORRECT_RATE= " + (count + 1));
            }
            int count = statisticsPrefs.getInt("total_of_correct_rate", 0);
            statisticsPrefs.edit().putInt("total_of_correct_rate", count + 1).commit();
            Logger.logInfo("TOTAL_OF_CORRECT_RATE = " + (count + 1));
        }
    }

    final void checkAslDownload() {
        // The download tip is scheduled 300 ms later only while "tag_asl_download" is false in the
        // dialog preferences.
        if (!dialogPrefs.getBoolean("tag_asl_download", false)) {
            postRunnableDelayed(new DownloadTipRunnable(this), 300);
        }
    }

    @JavascriptInterface public void saveQuestionDetail(String qid, String json) {
        QuestionLoader.saveQuestion(qid, json);
    }

    @JavascriptInterface public String finishQuestion(String json) {
        return null;
    }

    @JavascriptInterface public void showSimilarQuestions(String json) {
        Logger.logError("showSimilarQuestions->receiver:" + json);
        postRunnable(new OpenSimilarRunnable(this, json));
    }

    @Override  @JavascriptInterface public void goBack() {
        FragmentActivity activity = getActivity();
        // Going back is posted only for a BaseActivity host; for any other host the call does
        // nothing.
        if(activity instanceof BaseActivity) {
            postRunnable(new GoBackRunnable(this, activity));
        }
    }

    @JavascriptInterface
    public void showAnalysis() {
        Intent intent = new Intent(getActivity(), WorkOutPlanActivity.class);
        // The next screen receives pageUrl under "course-key", and request code 0 brings its
        // result back to onActivityResult.
        intent.putExtra("course-key", pageUrl);
        startActivityForResult(intent, 0);
        getActivity().overridePendingTransition(R.anim.activity_slide_right_in,
                R.anim.activity_slide_left_out);
    }
    @JavascriptInterface public boolean isShowStatistics() {
        return StudySettings.getStudySituationOrDefault(getActivity());
    }

    @JavascriptInterface
    public void dismissLoading() {
        postRunnable(new HideLoadViewRunnable(this));
    }

    /**
     * runAnimation is true for a toolbar click and false when returning with result 2001; in both
     * cases the colours follow containerActivity.isNightMode.
     */
    private void applyTheme(boolean runAnimation) {
        if(runAnimation) {
            containerActivity.refreshThemeMode();
        }
        nightMode = containerActivity.isNightMode();
        // loadView is recoloured only while visible; showLoadingView sets its colour again
        // whenever it is shown.
        if(loadView.getVisibility() == View.VISIBLE){
            loadView.setBackgroundColor(getResources().getColor(nightMode ?
                    R.color.night_wholepage_bg_color : R.color.day_wholepage_bg_color));
        }
        exerciseBar.applyTheme(nightMode ? DisplayMode.NIGHT : DisplayMode.DAY);
        rl_root.setBackgroundColor(getResources().getColor(!nightMode ?
                R.color.day_wholepage_bg_color :  R.color.night_wholepage_bg_color));
        String mode = String.valueOf(nightMode);
        // In night mode this yields "javascript:uiCtrl.switchBackgroundColor(true)", which loadUrl
        // runs as script in the current page.
        String commandUrl = "javascript:uiCtrl.switchBackgroundColor("+mode+")";
        Logger.logInfo("commandUrl:"+ commandUrl);
        mWebView.loadUrl(commandUrl);
        EventReporter.logAndReportEvent("behavior", "click", "change-theme");
    }

    public void toggleNightMode(){
        // Passes the opposite of the current nightMode and then shows the panel; hideMenu reverses
        // both the panel visibility and the title items.
        bottomMenu.toggle(rl_root, mWebView, !nightMode, new RefreshCallback(this));
        showMenu();
    }
    private void showMenu(){
        bottomMenu.setPanelVisibility(View.VISIBLE);
        exerciseBar.hideTitleItems();
    }
    public void hideMenu(){
        bottomMenu.setPanelVisibility(View.GONE);
        exerciseBar.showTitleItems();
    }
    public boolean isMenuShown(){
        return bottomMenu.isPanelShown();
    }

    protected void collectQuestion(String qid, int kemu,
            final ExerciseBar barWrapper) {
        FavoriteOperator.operateFavorite(qid, kemu, new CollectCallback(this, barWrapper));
    }

    final void showLoadingView() {
        // The text from TalkProxy fills tv_content while the loading view covers the page.
        loadView.setVisibility(View.VISIBLE);
        loadView.setBackgroundColor(getResources().getColor(nightMode ?
                R.color.night_wholepage_bg_color : R.color.day_wholepage_bg_color));
        String text = TalkProxy.getRandomJoke(getActivity());
        tv_content.setText(text);
    }

}
