/*
 * Runs an offline exercise session inside a web page, fed by an OffLine object passed in the
 * launching intent. onCreate reads that object into kemuType, pageTitle and items, sets up the
 * toolbar and web view, then loads index.html with a page config. The page calls back through the
 * methods exposed under the name "android" to fetch question ids, report the current question and
 * hide the loading view; several of these hand their work to postRunnable instead of acting
 * directly. Toolbar clicks switch theme, toggle the calculator panel, favorite, share, ask, report
 * errors or close, most of them using questionId.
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

import com.google.gson.JsonArray;
import com.dralera.android.entity.OffLine;
import com.dralera.android.view.DisplayMode;
import com.dralera.android.view.ErrorReportDialog;
import com.dralera.android.view.ExerciseBar;
import com.dralera.android.web.DraleraWebView;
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
import unnamed.Logger;
import unnamed.QuestionJsonHelper;
import unnamed.QuestionLoader;
import unnamed.SlidePanelController;
import unnamed.StudySettings;
import unnamed.TalkProxy;
import unnamed.WebPageActivity;

public class OfflineActivity extends WebPageActivity implements
		View.OnClickListener {

	@InjectView(R.id.content_web_view)
	DraleraWebView mWebView;

	@InjectView(R.id.exerciseBar)
	ExerciseBar exerciseBar;

	@InjectView(R.id.rl_root)
	RelativeLayout rl_root;

	@InjectView(R.id.rl_loading)
	View loadView;

	@InjectView(R.id.tv_content)
	TextView tv_content;

	/**
	 * 计算器面板
	 */
	private SlidePanelController slidePanel;

	/**
	 * 当前是否夜间模式
	 */
	private boolean nightMode;

	/**
	 * Set once from the intent extra "offline" in loadIntentData.
	 */
	private OffLine offLine;

	/**
	 * May be null when the OffLine carries no items; getNextQuestionIds then posts a network error
	 * instead of ids.
	 */
	private JsonArray items;
	private int itemCount;

	/**
	 * 当前题目ID
	 */
	private String questionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_offline);
		ButterKnife.inject(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		postRunnable(new LoadPageRunnable(this));
		// Order matters: getPageConfig reads kemuType, pageTitle and itemCount from loadIntentData
		// and nightMode from initViews, and initViews registers the JavaScript bridge, so both
		// must run before loadWebPage.
		loadIntentData();
		initViews();
		loadWebPage();
	}

	/**
	 * 载入需要的数据
	 */
	private void loadIntentData() {
		// The intent must carry an OffLine under "offline", because the next line dereferences it.
		offLine = getIntent().getParcelableExtra("offline");
		kemuType = offLine.getKemu();
		pageTitle = offLine.getTopic();
		items = offLine.getItems();
		// A null item list counts as 0 questions in the page config.
		itemCount = items == null ? 0 : items.size();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		nightMode = isNightMode();
		exerciseBar.setNightMode(nightMode);
		exerciseBar.setOnMenuClickListener(this);
		exerciseBar.setOfflineHidden(true);

		// Colour 0 is fully transparent, so the background behind the web view shows through.
		mWebView.setBackgroundColor(0);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Exposes this activity's @JavascriptInterface methods to the page as the object
		// "android".
		mWebView.addJavascriptInterface(this, "android");

		slidePanel = new SlidePanelController(this);
	}

	public void loadWebPage() {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("pageConfig", getPageConfig()));
		mWebView.loadPageWithParams("index.html", params);
	}

	@Override
	@JavascriptInterface
	public String getPageConfig() {
		// The config captures nightMode at load time; later theme changes reach the page through
		// the javascript: URL in switchTheme instead.
		return QuestionJsonHelper.buildTotalJson(kemuType,
				2, pageTitle, nightMode,
				itemCount);
	}

	@JavascriptInterface
	public void getNextQuestionIds() {
		if (items != null) {
			String allQuestionId = QuestionJsonHelper
					.buildQuestionIdsJsFromGson(items);
			Logger.logDebug("获取成功！  size =  " + items.size()
					+ "   getNextQuestionIds = " + items.toString());
			postRunnable(new LoadUrlRunnable(this, allQuestionId));
		} else {
			postRunnable(new ShowNetworkErrorRunnable(this));
		}
	}

	@JavascriptInterface
	public void setQuestionId(String id) {
		questionId = id;
		// The favorite lookup uses the kemu index from AppSettings, not kemuType from the intent.
		exerciseBar.setCollectFlag(FavoriteStore.isCollected(questionId,
				AppSettings.getExerciseKemu().getIndex()));
		Logger.logDebug("mCurrentWebId = " + questionId);
	}

	@JavascriptInterface
	public boolean isShowStatistics() {
		return StudySettings.getStudySituationOrDefault(this);
	}

	@JavascriptInterface
	public void saveQuestionDetail(String qId, String json) {
		QuestionLoader.saveQuestion(qId, json);
	}

	@JavascriptInterface
	public String finishQuestion(String answers) {
		EventReporter.logAndReportEvent("behavior",
				"exercise", "离线练习");
		return null;
	}

	/**
	 * 隐藏loading布局（页面已经被加载完毕）
	 */
	@JavascriptInterface
	public void dismissLoading() {
		postRunnable(new HideLoadViewRunnable(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.action_thememode:
			switchTheme();
			break;
		case R.id.action_yansuan:
			toggleCalculator();
			break;
		case R.id.action_collect:
			collectQuestion(questionId, kemuType, exerciseBar);
			break;
		case R.id.action_share:
			ExerciseShareHelper.shareExercise(this, questionId);
			break;
		case R.id.action_tiwen:
			AskQuestionLauncher.startAskQuestion(this, questionId, kemuType);
			break;
		case R.id.action_pickerror:
			ErrorReportDialog errDialog = new ErrorReportDialog(this);
			errDialog.showErrorDialog(questionId, AppSettings
					.getExerciseKemu().getCode(), null,
					1);
			break;
		case R.id.action_home:
			finish();
			break;
		default:
			break;
		}

	}

	protected void collectQuestion(String qId, int type, ExerciseBar exerciseBar) {
		FavoriteOperator.operateFavorite(qId, type,
				new ExerciseLoadCallback(this, exerciseBar));
	}

	/**
	 * 显示载入等待的界面
	 */
	final void showLoading() {
		loadView.setVisibility(View.VISIBLE);
		// The loading view's background follows the current theme, and a random joke fills the
		// text while waiting.
		loadView.setBackgroundColor(getResources().getColor(
				nightMode ? R.color.night_wholepage_bg_color
						: R.color.day_wholepage_bg_color));
		tv_content.setText(TalkProxy.getRandomJoke(this));
	}

	public void toggleCalculator() {
		slidePanel.toggle(rl_root, mWebView, !nightMode,
				new OfflineActivityCallback(this));
		// showPanel runs after every toggle, so the panel is set visible and the bar shows its
		// title items each time.
		showPanel();
	}

	private void showPanel() {
		slidePanel.setVisibility(View.VISIBLE);
		exerciseBar.showTitleItemsHideOffline();
	}

	public void hidePanel() {
		slidePanel.setVisibility(View.GONE);
		exerciseBar.hideTitleItems();
	}

	public boolean isPanelShowing() {
		return slidePanel.isShowing();
	}

	/**
	 * 切换主题
	 */
	private void switchTheme() {
		// refreshThemeMode must run first so that isNightMode returns the new mode.
		refreshThemeMode();
		nightMode = isNightMode();

		// A hidden loading view is not recoloured here; showLoading colours it when it is shown.
		if (loadView.getVisibility() == View.VISIBLE)
			loadView.setBackgroundColor(getResources().getColor(
					nightMode ? R.color.night_wholepage_bg_color
							: R.color.day_wholepage_bg_color));
		exerciseBar.applyTheme(nightMode ? DisplayMode.NIGHT : DisplayMode.DAY);

		rl_root.setBackgroundColor(getResources().getColor(
				nightMode ? R.color.night_wholepage_bg_color
						: R.color.day_wholepage_bg_color));

		// With nightMode true this builds "javascript:uiCtrl.switchBackgroundColor(true)", which
		// runs that script in the loaded page.
		String commandUrl = "javascript:" + "uiCtrl.switchBackgroundColor("
				+ nightMode + ")";
		Logger.logInfo("commandUrl:" + commandUrl);
		mWebView.loadUrl(commandUrl);

		EventReporter.logAndReportEvent("behavior",
				"click", "change-theme");
	}

	@Override
	public void onBackPressed() {
		// Back closes the calculator panel first and leaves the activity only when no panel is
		// showing.
		if (isPanelShowing()) {
			hidePanel();
		} else {
			finish();
		}
	}

	@Override
	public boolean shouldApplyTheme() {
		return true;
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

	/**
	 * Does nothing; leaving is handled by onBackPressed and the home action.
	 */
	@Override
	public void goBack() {
	}
}
