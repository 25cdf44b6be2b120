/*
 * Shows the sibling questions of the id passed in the "qid" extra on a WebView page, with
 * ExerciseBar actions around it. onCreate sets the layout, binds the views, configures the bar and
 * the WebView, then loads index.html with a pageConfig parameter built from the subject type,
 * title, night mode and question count. The page calls back through the methods registered under
 * the JavaScript name "android" to fetch the id list, report the current question, save details
 * and dismiss loading. resultChanged records a theme switch so that leaving the screen can report
 * it to the caller.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.view.DisplayMode;
import com.dralera.android.view.ErrorReportDialog;
import com.dralera.android.view.ExerciseBar;
import com.dralera.android.web.DraleraWebView;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import unnamed.AppSettings;
import unnamed.FavoriteStore;
import unnamed.EventReporter;
import unnamed.ExerciseShareHelper;
import unnamed.AskQuestionLauncher;
import unnamed.FavoriteOperator;
import unnamed.Logger;
import unnamed.QuestionJsonHelper;
import unnamed.QuestionLoader;
import unnamed.SlidePanelController;
import unnamed.StudySettings;
import unnamed.TalkProxy;
import unnamed.WebPageActivity;

public class SimilarActivity extends WebPageActivity implements View.OnClickListener {
  @InjectView(R.id.content_web_view)
  DraleraWebView mWebView;
  @InjectView(R.id.exerciseBar)
  ExerciseBar exerciseBar;

  /**
   * Cached from isNightMode(); it is re-read after every theme switch so that the page config,
   * loading background and panel stay in step with the theme.
   */
  private boolean nightMode;
  private SlidePanelController loadingController;

  private String parentId;
  /**
   * Null until the page calls setQuestionId; every toolbar action in onClick passes this value on.
   */
  private String currentQuestionId;
  @InjectView(R.id.rl_root)
  RelativeLayout rl_root;
  @InjectView(R.id.rl_loading)
  RelativeLayout rl_loading;
  @InjectView(R.id.tv_content)
  TextView tv_content;
  /**
   * Null when the loader returned nothing. getNextQuestionIds then posts the network-error
   * runnable instead of the id list.
   */
  private JSONArray questionIds;
  private boolean resultChanged = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exercise_offline);
    // Must follow setContentView, because the injector looks up the view ids in the content that
    // was just set.
    ButterKnife.inject(this);
    postRunnable(new SimilarReloadRunnable(this));
    setupViews();
    loadIndexPage();

  }

  private void setupViews() {
    // Keeps the screen on while the exercises are shown; rl_loading starts hidden and only
    // showLoading makes it visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    rl_loading.setVisibility(View.GONE);
    nightMode = isNightMode();
    exerciseBar.setNightMode(nightMode);
    exerciseBar.setOnMenuClickListener(this);
    exerciseBar.setOfflineHidden(true);
    mWebView.setBackgroundColor(0);
    mWebView.setScrollBarStyle(0);
    // Exposes this activity to page scripts as window.android; only the methods marked
    // @JavascriptInterface can be called from there.
    mWebView.addJavascriptInterface(this, "android");
    loadingController = new SlidePanelController(this);

  }

  private void loadIndexPage() {
    parentId = extras.getString("qid");

    questionIds = QuestionLoader.getBrotherArray2(parentId);
    Logger.logDebug("parentId = " + parentId + " -- qidArray = "
            + (questionIds == null ? "null" : questionIds.toString()));
    if (questionIds != null) {
      // totalCount feeds getPageConfig, so it must be set before the config is built below; a null
      // list gives a count of 0.
      totalCount = questionIds.length();
    } else {
      totalCount = 0;
    }

    List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
    params.add(new BasicNameValuePair("pageConfig", getPageConfig()));

    mWebView.loadPageWithParams("index.html", params);
  }

  @Override
  @JavascriptInterface
  public String getPageConfig() {
    return QuestionJsonHelper.buildType3Json(kemuType, pageTitle, nightMode, totalCount);
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public void getNextQuestionIds() {
    if (questionIds != null) {
      String js = QuestionJsonHelper.buildQuestionIdsJs(questionIds);
      Logger.logDebug("获取成功！  size =  " + questionIds.length() + "   getNextQuestionIds = "
              + questionIds.toString());
      postRunnable(new SimilarLoadUrlRunnable(this, js));
    } else {
      postRunnable(new SimilarNetErrorRunnable(this));
    }

  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public void setQuestionId(String qid) {
    currentQuestionId = qid;
    // Refreshes the collect icon for the newly shown question, using the favorite state stored for
    // the current exercise subject.
    exerciseBar.setCollectFlag(FavoriteStore.isCollected(currentQuestionId, AppSettings.getExerciseKemu().getIndex()));
    Logger.logDebug("mCurrentWebId = " + currentQuestionId);
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public boolean isShowStatistics() {
    return StudySettings.getStudySituationOrDefault(this);
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public void saveQuestionDetail(String qid, String json) {
    QuestionLoader.saveQuestion(qid, json);
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public String finishQuestion(String qid) {
    EventReporter.logAndReportEvent("behavior", "exercise","离线练习");
    return null;
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public void dismissLoading() {
    postRunnable(new SimilarHideLoadingRunnable(this));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Unlike onBackPressed, the home action finishes even while the calculator panel is showing.
      case R.id.action_home:
        if (resultChanged) {
          setResult(2001);// 切换过主题时通知上级页面
        }
        finish();

        break;
      case R.id.action_pickerror:
        new ErrorReportDialog(this).showErrorDialog(currentQuestionId, AppSettings.getExerciseKemu().getCode(), null,1);
        break;
      case R.id.action_collect:
        collectQuestion(currentQuestionId, kemuType, exerciseBar);
        break;
      case R.id.action_share:
        ExerciseShareHelper.shareExercise(this, currentQuestionId);
        break;
      case R.id.action_tiwen:
        AskQuestionLauncher.startAskQuestion(this, currentQuestionId,
                kemuType);
        break;
      case R.id.action_thememode:
        switchTheme();
        break;
      case R.id.action_yansuan:
        showCalculator();
        break;
    }

  }

  protected void collectQuestion(String qid, int kemuType, ExerciseBar exerciseBar) {
    FavoriteOperator.operateFavorite(qid, kemuType,
            new SimilarExerciseCallback(this, exerciseBar));
  }

  /**
   * Attaches the sliding panel over rl_root and the WebView each time it is opened, then shows it
   * and hides the bar's title items.
   */
  public void showCalculator() {
    loadingController.attach(rl_root, mWebView, !nightMode,
            new SimilarRetryCallback(this));
    revealPanel();
  }

  private void revealPanel() {
    loadingController.setVisibility(View.VISIBLE);
    exerciseBar.hideTitleItems();
  }

  /**
   * Reverses revealPanel, restoring the title items; onBackPressed uses it to close the panel
   * before it closes the screen.
   */
  public void hideOverlay() {
    loadingController.setVisibility(View.GONE);
    exerciseBar.showTitleItemsHideOffline();
  }

  public boolean isOverlayVisible() {
    return loadingController.isVisible();
  }

  private void switchTheme() {
    // refreshThemeMode runs first so that the isNightMode() call below returns the new mode. The
    // page is then told through a javascript: URL such as
    // "javascript:uiCtrl.switchBackgroundColor(true)".
    refreshThemeMode();
    resultChanged = true;
    nightMode = isNightMode();
    exerciseBar.applyTheme(nightMode ? DisplayMode.NIGHT : DisplayMode.DAY);
    rl_root.setBackgroundColor(getResources().getColor(
            nightMode ? R.color.night_wholepage_bg_color
                    : R.color.day_wholepage_bg_color));
    String commandUrl = "javascript:uiCtrl.switchBackgroundColor("
            + String.valueOf(nightMode) + ")";
    Logger.logInfo("commandUrl:" + commandUrl);
    mWebView.loadUrl(commandUrl);
    EventReporter.logAndReportEvent("behavior", "click", "change-theme");
  }

  final void showLoading() {
    // The overlay background follows the current theme, and its text shows a random joke from
    // TalkProxy.
    rl_loading.setVisibility(View.VISIBLE);
    rl_loading.setBackgroundColor(getResources().getColor(
            nightMode ? R.color.night_wholepage_bg_color
                    : R.color.day_wholepage_bg_color));
    tv_content.setText(TalkProxy.getRandomJoke(this));
  }

  @Override
  public void onBackPressed() {
    // The back key first closes an open panel and leaves the activity only on the next press.
    if (isOverlayVisible()) {
      hideOverlay();
    } else {
      if (resultChanged) {
        setResult(2001);// 切换过主题时通知上级页面
      }
      finish();
    }
  }

  @Override
  public void goBack() {
  }

  @Override
  public boolean shouldApplyTheme() {
    return true;
  }

  @Override
  public boolean shouldSkipPageTracking() {
    return false;
  }
}
