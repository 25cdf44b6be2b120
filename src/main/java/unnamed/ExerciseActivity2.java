/*
 * Shows a swipeable sequence of web-rendered exercise pages, each in its own DraleraWebView,
 * created the first time its question index is shown and kept in a ViewFlipper. onCreate reads
 * flagType and other extras to pick a mode, loads that mode's question id list (similarQids) or
 * practice session, and then calls showPage for the starting index. Swipe callbacks move
 * questionIndex and call showPage. The page's script calls back through the JavaScript bridge
 * named "android", into getPageConfig and getNextQuestionId, which read the questionIndex,
 * questionId and questionCount left by the latest navigation. Title bar clicks handle favorites,
 * theme switching, sharing, error reports and deletion, and UI updates are posted as Runnables.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ViewFlipper;

import com.loopj.android.http.RequestParams;
import com.dralera.android.activity.AskQuestionActivity;
import com.dralera.android.activity.WorkOutPlanActivity;
import com.dralera.android.social.ShareHelper;
import com.dralera.android.social.ShareType;
import com.dralera.android.view.ExerciseTitleBar;
import com.dralera.android.view.ThemeMode;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.NetworkUtils;
import com.dralera.android.web.SwipeListener;
import com.dralera.android.web.DraleraWebView;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ExerciseActivity2 extends WebPageActivity implements View.OnClickListener, SwipeListener {

	// Question roll flag type
	protected int flagType = 2;
	
	// Single question analysis mode
	protected String questionId = null;

	// Question roll index
	protected int questionIndex = 0;
	
	// Question roll total count
	private int questionCount = -1;

	// Web page prefix flag
	protected String pageName = null;
	
	// For random pages
	protected ModuleExerciseTask practiceSession = null;
	
	// For statistic
	protected long startTime = 0;
	
	// Question scroll
	private ViewFlipper flipper;
	/**
	 * Maps a question index to the child position of its web view in the flipper. Positions follow
	 * the order of first visit, so if index 5 is shown first it gets child 0.
	 */
	private SparseArray<Integer> pageIndexMap;
	
	/**
	 * Set to the flipper's current child on every showPage call; the back, theme and
	 * activity-result handlers send their JavaScript to it.
	 */
	private DraleraWebView webView;

	// Handle of similar question
	private String parentQid = null;
	
	/**
	 * Package-private so the posted Runnables (CollectFlagUpdater, ViewRefreshTask) can reach the
	 * title bar.
	 */
	ExerciseTitleBar exerciseView;
	protected String moduleTitle;
	
	/**
	 * Both tip flags start from the stored preference read in onCreate and are set true in memory
	 * once their tip has been shown here.
	 */
	private boolean swipTipShown = false;
	private boolean nextTipShown = false;
	
	/**
	 * Taken from the "tongbu" extra; it sets pageSubtype to 4 and keeps the workout-plan screen
	 * from opening every fifth question.
	 */
	private boolean syncMode = false;
	
	/**
	 * Today's total at which the workout plan last opened, so the same multiple of five cannot
	 * open it a second time.
	 */
	private int lastWorkoutCount = 0;
	/**
	 * Ordered question ids for the list modes, indexed by questionIndex.
	 */
	private JSONArray similarQids;
	
	/**
	 * Once true, list-mode swipes reload their pages. Pages are cached by index, and a removal
	 * shifts which question each index holds.
	 */
	private boolean hasDeletedQid = false;
	
	SharedPreferences prefs;
	
	
	
	/**
	 * 处理activity之间的数据传递
	 * 判断题模判答题模式和是否需要同步
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: WebPageActivity.onCreate fills extras and kemuType and applies the
		// theme, and everything below reads them.
		super.onCreate(savedInstanceState);
		
		pageName = getPageName2(); //子类实现
		moduleTitle = getDefaultTitle(); //子类实现
		
		//解析题目界面
		exerciseView = new ExerciseTitleBar(this);
		exerciseView.setDeleteVisible(true);
		setContentView(exerciseView);
		exerciseView.setOnClickListener(this);

		// Both flags use the same keys that the tip dialogs receive as their "tag" argument.
		nextTipShown = SharedPreferencesHelper.getPreferences(this, "DialogScreenFragment").getBoolean("hasSwipNextTip", false);
		swipTipShown = SharedPreferencesHelper.getPreferences(this, "DialogScreenFragment").getBoolean("hasShowSwipTip", false);
		
		//解析时不让屏幕息屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Get the start time
		startTime = System.nanoTime();
		
		
		
        //题目翻页器
		flipper = exerciseView.getViewFlipper();
		// Keeps the first page from sliding in when it is added.
		flipper.setAnimateFirstView(false);
		pageIndexMap = new SparseArray<Integer>();
		// A themeMode of 4113 maps to the day look here; any other value maps to night.
		exerciseView.setThemeMode(themeMode == 4113 ? ThemeMode.DAY : ThemeMode.NIGHT);
		 
		// Initilize some variables if given
		if (extras != null) {
			// restoreSession builds practiceSession, which the random and default branches below
			// read, so it has to run before them.
			if (extras.getBoolean("shouldFetch", false)) {
				restoreSession(extras);
			}
			// When "flag-type" is missing, the default mode (2) is used.
			flagType = extras.getInt("flag-type", 2);
			
			syncMode = extras.getBoolean("tongbu", false);
			// This overrides any pageSubtype that restoreSession set from "task_type".
			if(syncMode)
				pageSubtype = 4;
			
			if(isSimilarMode()){//相似题解析模式
				
				parentQid = extras.getString("qid"); //获取相似题id
				
				// Ids of the questions grouped with the parent; if there are none, questionCount
				// stays -1.
				similarQids = QuestionLoader.getBrotherArray2(parentQid);
				
				Logger.logDebug("simalarQid is " + parentQid + " -- similarqids is " + (similarQids == null ? "null" : similarQids.toString()));
				
				if (similarQids != null) {
					questionCount = similarQids.length();
				}
				questionIndex = 0;
				
			} 
			else if(isMistakeMode()){//错题解析模式
					
				questionId = extras.getString("qid");
				
				// "qIndex" arrives as a string. Integer.parseInt throws NumberFormatException if
				// it is missing or not numeric.
				similarQids = ItemHistoryProxy.getItemsByKemu(getKemuType());

				questionCount = similarQids.length();
				questionIndex = Integer.parseInt(extras.getString("qIndex"));
						
			} else if(isReviewMode()){//仅查看
				
				// Review mode hides the delete icon and then redraws it for the current theme.
				exerciseView.setDeleteVisible(false);
				exerciseView.refreshDeleteIcon(themeMode == 4113 ? ThemeMode.DAY : ThemeMode.NIGHT);
				
				questionId = extras.getString("qid");
				
				similarQids = FavoriteStore.getWrongAvailableQids(getKemuType());
				
				questionCount = similarQids.length();
				questionIndex = Integer.parseInt(extras.getString("qIndex"));
			} 
			else if(isPracticeMode()){//收藏解析模式
				questionId = extras.getString("qid");
				
				// The list comes from the stored favorites, so removing a favorite in this mode
				// rebuilds it in toggleFavorite.
				similarQids = FavoriteStore.getAvailableCollectionQids(getKemuType());

				questionCount = similarQids.length();
				questionIndex = Integer.parseInt(extras.getString("qIndex"));
			}else if(isDailyMode()){//每日一题
				// A single question with no list, so swiping does nothing in this mode.
				questionId = extras.getString("qid");
				questionIndex = 0;
			}
			else if (isRandomMode()) {//知识点
				
				questionIndex = 0;
				// The first question id comes from the restored session.
				questionId = practiceSession.getContent();
			}
			else if(isDefaultMode()){//刷题解析模式
				
				// Unlike the list modes, this counter starts at 1; each left swipe advances the
				// session and adds one.
				questionIndex = 1;
				questionId = practiceSession.getContent(); //初始化第一道题号
			} 
			
			// Starts the cache empty so the first showPage creates child 0.
			pageIndexMap.clear();
			// The swipe tip appears once, and never in daily mode, which has only one question.
			if(!swipTipShown && !isDailyMode()){
				swipTipShown = true;
				showSwipeTip();  //首次提示滑动
			}
			// load=true makes the starting page load its HTML even on a fresh view.
			showPage(questionIndex, true, false);
		}
	}
	
	/**
	 * 绘制页面(加载网页 css js html 和图片)
	 * @param index
	 * @param load
	 * @param transition
	 */
	private void showPage(int index, boolean load, boolean transition) {
		//只加载一次,作为缓存
		if(pageIndexMap.get(index, -1) == -1) {
			// First visit to this index: a transparent web view goes into the flipper at position
			// pageIndexMap.size(), and the same value is recorded before the append. The third
			// distinct index visited therefore becomes child 2.
			DraleraWebView tmpWebView = new DraleraWebView(this);
			tmpWebView.setBackgroundColor(Color.TRANSPARENT);
			//滚动条浮于内容之上
			tmpWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			//翻页器动态add
			flipper.addView(tmpWebView, pageIndexMap.size());
			pageIndexMap.append(index, pageIndexMap.size());
			Logger.logDebug(" ViewFlipper has add "+flipper.getChildCount()+" views");
		} 
		Logger.logDebug("web page index is "+index );

		//      设置翻页动画
		setSlideAnimation(flipper.getTag() != null && (Integer)flipper.getTag() < index, flipper);
		// The index stored here decides the next animation. A larger new index gets the forward
		// slide; anything else, including the first call when no tag exists, gets the backward
		// slide.
		flipper.setTag(index);
		
		//显示页面
		if(!transition) {
			// Every caller passes transition=false, so the child is always switched and the sketch
			// pad is cleared.
			flipper.setDisplayedChild(pageIndexMap.get(index));
			postRunnable(new ViewRefreshTask(this));
		}

		// Read after setDisplayedChild, so it is the view for this index, and it receives swipe
		// gestures.
		webView = (DraleraWebView)flipper.getCurrentView(); //获取当前视图
		webView.setOnGestureDetectorListener(this);
		
		// Once a page has loaded, its tag holds its index as a string; null means the view is new.
		String currentTag = (String) webView.getTag(); //获取视图标志位
		//未加载过或要求重新加载时加载网页
		if(currentTag == null || load) {
			Logger.logDebug(" load web page ");
			webView.setTag(String.valueOf(index));
			//与js交互类JSInterface对象
			webView.addJavascriptInterface(this, "android");
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			//页面配置参数
			params.add(new BasicNameValuePair("pageConfig", getPageConfig()));
			webView.loadPageWithParams(getPageUrl(), params);
			
		} else {
		    Logger.logDebug("currentWebView 's currentTag is "+ currentTag);
		    // On a reused page, modes without a list (daily, random) ask the script for the next
		    // question; list modes show the cached page as it is.
		    if(!hasQuestionList())
		    	webView.loadUrl("javascript:actionListener.nextClick()"); 
		}
		// Applied on every call so a cached page picks up a theme change made while it was hidden.
		webView.loadUrl(themeMode == 4112 ? "javascript:uiCtrl.switchBackgroundColor(true)" : "javascript:uiCtrl.switchBackgroundColor(false)");
	}
	
	/**
	 * Each mode check compares flagType with a code from the "flag-type" extra;
	 * SimilarQuestionsTask launches with 3.
	 */
	private boolean isSimilarMode() {
		return flagType == 3;
	}
	
	private boolean isMistakeMode() {
		return flagType == 30;
	}
	
	private boolean isReviewMode(){
		return flagType == 32;
	}
	
	private boolean isDailyMode(){
		return flagType == 6;
	}
	
	private boolean isPracticeMode(){
		return flagType == 31;
	}
	
	private boolean isRandomMode() {
		return flagType == 1;
	}
	
	private boolean isDefaultMode() {
		return flagType == 2;
	}
	
	/**
	 * True for the modes that move through a counted list; daily and random mode return false.
	 */
	private boolean hasQuestionList(){
		return isSimilarMode() || isMistakeMode() || isPracticeMode() || isDefaultMode() || isReviewMode();
	}
	
	
	
	/**
	 * 设置滑动动画
	 * @param forward flag of whether moving to a later page
	 * @param flipper the slider to set
	 */
	private void setSlideAnimation(boolean forward, ViewFlipper flipper) {
		// Forward means a larger index: the new page enters from the right and the old one leaves
		// to the left.
		if(forward) {		//swipeleft
			//动画变换的效果
			flipper.clearAnimation();
			flipper.setInAnimation(this, R.anim.activity_slide_right_in);
			flipper.setOutAnimation(this, R.anim.activity_slide_left_out);
		} else {			//swiperight
			//动画变换的效果
			flipper.clearAnimation();
			flipper.setInAnimation(this, R.anim.activity_slide_left_in);
			flipper.setOutAnimation(this, R.anim.activity_slide_right_out);
		}
	}
	
	@JavascriptInterface
	public void showSimilarQuestions(String qid) {
		// Posted because JavaScript bridge calls arrive on a WebView background thread, not the
		// main thread.
		postRunnable(new SimilarQuestionsTask(this, qid));
	}

	/**
	 * 获取解析页面url
	 * @return url of exercise page
	 */
	private String getPageUrl() {
		// The page file is chosen by the current theme, so the theme is fixed when a page first
		// loads.
		return isNightMode()?"test_night.html":"test_light.html";
	}

	/**
	 * Restore the practice session from the given extras
	 * @param extras Bundle used to restore session
	 */
	private void restoreSession(Bundle extras) {
		// "task_type" defaults to 1. The title falls back to the subclass default when the session
		// has none.
		pageSubtype = extras.getInt("task_type", 1);
		String moduleName = extras.getString("module_name");
		String name = extras.getString("title");
		practiceSession = new ModuleExerciseTask(kemuType, moduleName, pageSubtype, name);
		moduleTitle = practiceSession.getTitle();
		if(moduleTitle == null) {
			moduleTitle = getDefaultTitle();
		}
	}
	
	protected void reportError(final Bundle saved) {
		saved.putString("kemu", getKemu());
		
		// List modes report the id at questionIndex in similarQids. Otherwise, or when that list
		// is null (as in default mode), questionId is used.
		String qid = hasQuestionList() ? (similarQids != null ? similarQids.optString(questionIndex) : this.questionId) : this.questionId;
		
		final String url = "/math/questions/" + qid + "/error";
		saved.putString("_method", "PUT");
		
		RequestParams params = new RequestParams();
		// Values are read with getString, so only String entries in the bundle keep their value.
		for(String key : saved.keySet()) {
			 params.put(key, saved.getString(key));
		}
		// The handler only logs a success; the thank-you toast below appears whether or not the
		// request succeeds.
		ApiClient.get(url, params, new PicUploadCallback(this, "[Pic2Svr](" + url + ")"));
		showToast("您的反馈会让我们做的更好，谢谢你");
		
		EventReporter.logAndReportEvent("behavior", "submit", "report-item-error");
	}
	
	@JavascriptInterface
	public void errorAnim() {

	}
	
	@JavascriptInterface
	public void correctAnim() {
	}

	@JavascriptInterface
	public void showNextBtn() {//网页中下一题
	 Logger.logDebug();
	}

	@Override
	@JavascriptInterface
	public String getPageConfig(){//配置界面
		// Sets the inherited page fields for the current mode and lets the superclass serialize
		// them. The current position is 1-based: index 0 of 4 gives current 1, total 4. Fields a
		// mode does not set keep earlier values; random mode, for example, keeps pageSubtype from
		// restoreSession or sync mode.
		if(isSimilarMode()){
			pageType = 3;
			currentPage = questionIndex + 1;
			totalCount = questionCount;
		} else if (isRandomMode()) {
			pageType = 1;
		} else if(isMistakeMode()){
			pageType = 30;
			currentPage = questionIndex + 1;
			totalCount = questionCount;
			pageSubtype = 1;
		}
		else if(isReviewMode()){
			pageType = 30;
			currentPage = questionIndex + 1;
			totalCount = questionCount;
			pageSubtype = 3;
		}else if(isPracticeMode()){
			pageType = 30;
			currentPage = questionIndex + 1;
			totalCount = questionCount;
			pageSubtype = 2;
		}else if(isDailyMode()){
			pageType = 6;
			pageSubtype = 0;
			pageTitle = "每日一题";
			// Daily mode passes the launch extra "description" through to the page.
			pageDescription = extras.getString("description");
		}
			
		else if(isDefaultMode()){
			pageType = 2;
			pageTitle = moduleTitle;
		}
		return super.getPageConfig();
	}
	
	/**
	 * Get question ID of next question
	 * @return id of next question
	 */
	@JavascriptInterface
	public String getNextQuestionId() {
		// Builds the JSON the page uses to fetch its question. In similar mode, index 2 of 5 gives
		// current 3, total 5, and sets questionId from the list. Default mode reads the session's
		// current content without advancing it. On an exception the JSON built so far is still
		// returned.
		JSONObject ret = new JSONObject();
		
		try {
			if (isSimilarMode()) {
				ret.put("type", 2);
				ret.put("parent", parentQid);
				ret.put("current", questionIndex+1);
				ret.put("total", questionCount);
				questionId = similarQids.optString(questionIndex);
				ret.put("qid", questionId);
				// org.json's put with a null value leaves no "eid" key in the result.
				ret.put("eid", null);
				ret.put("isLast", false);
			} else if (isMistakeMode() || isPracticeMode() || isReviewMode()) {
				ret.put("type", 3);
				ret.put("qid", questionId);
				ret.put("eid", null);
				ret.put("current", questionIndex+1);
				ret.put("total", questionCount);
				ret.put("isLast", false);
				
			} else if(isDailyMode()){
				ret.put("type", 1);
				ret.put("qid", questionId);
				ret.put("eid", null);
				ret.put("isLast", false);
			}
			else if (isRandomMode()) {
				ret.put("type", 4);
				ret.put("qid", questionId);
				ret.put("eid", null);
				ret.put("isLast", false);
			} 
			else if (isDefaultMode()) {
				questionId = practiceSession.getContent();
				ret.put("type", 1);
				ret.put("qid", questionId);
				ret.put("eid", practiceSession.getModuleData());
				ret.put("isLast", practiceSession.isLast());
			}
			
			// Posted to refresh the favorite icon for whichever question is now current.
			updateCollectState();
			
		} catch (Exception e) {
			EventReporter.logException("[JSInterface]", e);
		}
		
		Logger.logDebug("nextQuestionId is "+questionId);
		return ret.toString();
	}
	
	@Override
	protected void onStop() {
		long endTime = System.nanoTime();
		// Nanoseconds since onCreate, divided as integers down to whole seconds: 90.7e9 ns reports
		// 90. Every stop reports the time measured from creation.
		long duration = (endTime - startTime)/1000000000;
		if(practiceSession != null)
			EventReporter.reportEventDefault("exe-item", "stats", null, practiceSession.getExecuteCount());
		EventReporter.reportEventDefault("exe-time", "stats", null, (int)duration);
		super.onStop();
	}

	/**
	 * Toggle the favorite state of the current question
	 */
	protected void toggleFavorite() {
		
		// Favorites can only be toggled for questions found through QuestionLoader.getQuestion.
		if(QuestionLoader.getQuestion(questionId) == null) {
			Logger.logDebug("Cannot find the question data in item cache");
			return;
		}
		
		String msg = "";
		try {
			if(FavoriteStore.isCollected(questionId, getKemuType())) {
				FavoriteStore.removeCollection(questionId, getKemuType());
				// In favorites mode, removal rebuilds the list and moves to a neighbouring
				// question through refreshAfterRemoval.
				if(isPracticeMode()){
					similarQids = FavoriteStore.getAvailableCollectionQids(getKemuType());
					refreshAfterRemoval();
				}
						
				EventReporter.logAndReportEvent("behavior", "remove", "favorite");
				msg = "您移除了一个收藏";
			} else {
				FavoriteStore.addCollection(questionId, getKemuType());
				EventReporter.logAndReportEvent("behavior", "add", "favorite");
				msg = "您添加了一个收藏";
			}
			showToast(msg);
			updateCollectState();

		} catch (Exception e) {
			EventReporter.logException("[BaseExerciseActivity] operateFavorite error", e);
			e.printStackTrace();
		}
	}

	/**
	 * 重载返回键
	 */
	@Override
	public void onBackPressed() {
		Logger.logDebug("currentPage is "+questionIndex);
		try {
			// The page's script handles back. goBack runs directly only if this call throws, for
			// example when no page has been shown and webView is null.
			webView.loadUrl("javascript:uiCtrl.onBack()"); //调用js函数
		} catch (Exception e) {
			EventReporter.logException("[Back]", e);
			goBack();
		}
	}
	
	/**
	 * Go back method for JSInterface
	 */
	@Override
	@JavascriptInterface
	public void goBack() {
		// Similar mode returns result code 2001 to the activity that started it for a result.
		if(flagType == 3) {
			setResult(2001);
		}
		finish();
	}
	
	@Override
	public boolean shouldApplyTheme() {
		return true;
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
	
	@Override
	@JavascriptInterface
	public boolean isNightMode(){
		// Compares with 4112 directly, unlike the base class, which asks ThemeModeUtils.
		return themeMode == 4112;
	}

	// 存储题目详情
	@JavascriptInterface
	public void saveQuestionDetail(String qid, String qJson) {
		try {
			QuestionLoader.saveQuestion(qid, qJson);
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void askQuestion(String questionId, String kemu) {
		// Opens AskQuestionActivity with the question id and the subject name under "questionId"
		// and "kemutag".
		Intent intent = new Intent(this, AskQuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("questionId", questionId);
		bundle.putString("kemutag", kemu);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 监听返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			Logger.logDebug("keyCode == KeyEvent.KEYCODE_BACK");
			// Back closes an open sketch layer first and consumes the key; only otherwise does
			// normal back handling run.
			if(exerciseView != null && exerciseView.isSketchShown()) {
				exerciseView.hideSketchLayer();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSwipeRight() {
		// Right swipes go to the previous index, and only in list modes; daily, random and default
		// mode ignore them. At index 0 nothing happens.
		if(isSimilarMode()) {
			if (questionIndex == 0) {
				
			} else {
				questionIndex--;
				showPage(questionIndex, false, false);
			}
		} else if(isPracticeMode() || isMistakeMode() || isReviewMode()){
			if(questionIndex == 0) {
				Logger.logDebug("the  questionIndex is " + questionIndex);
			} else {
				questionIndex--;
				Logger.logDebug("the new questionIndex is " + questionIndex);
				questionId = similarQids.optString(questionIndex);
				// Pages reload once a deletion has happened, because cached pages no longer match
				// their index.
				showPage(questionIndex, hasDeletedQid, false);
			}
		}
	}
	
	/**
	 * Called after similarQids has been refetched; it repositions on the question next to the
	 * removed one. Example: [a,b,c] at index 1, remove b, giving [a,c]. Since 1 < 2, the index
	 * drops to 0 and a left swipe brings it back to 1, now showing c. Removing c at index 2 from
	 * [a,b,c] gives 2 >= 2, so a right swipe shows b at index 1.
	 */
	private void refreshAfterRemoval(){//错题刷题删除
		questionCount = similarQids.length();
		if(questionCount == 0){
			onBackPressed();
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		hasDeletedQid = prefs.getBoolean("has_deleted_qid", false);
		if(!hasDeletedQid){
			// Stored in the default preferences as well as in the field, so the flag stays set
			// from the first deletion on.
			prefs.edit().putBoolean("has_deleted_qid", true).commit();
			hasDeletedQid = true;
		}
		if(questionIndex >= similarQids.length()){
			onSwipeRight();
		}
		else{
			questionIndex--;
			// Decrementing first lets the left swipe return to the same index with the question
			// that moved into it.
			onSwipeLeft();
		}
	}
	/**
	 * The title bar update is posted because JavaScript bridge callers reach this method off the
	 * main thread.
	 */
	private void updateCollectState() {
		postRunnable(new CollectFlagUpdater(this));
	}


	/**
	 * 处理左滑事件
	 */
	@Override
	public void onSwipeLeft() {
		
		Logger.logInfo();
		
		// In default mode the first left swipe only shows the tip, unless finishQuestion has
		// already set nextTipShown.
		if(!nextTipShown && isDefaultMode()){
			// 第一次使用提示
			nextTipShown = true;
			showNextTip();
		} else {
			Logger.logInfo();
			if(isSimilarMode()) {	
				
				
				// questionCount - 1 is the last index; with a count of -1 this test always stops
				// the swipe.
				if(questionIndex >= questionCount - 1) {//左滑最后一题无反应
					
				} else {
					questionIndex++;
					showPage(questionIndex, false, false);
				}
			} else if(isMistakeMode() || isPracticeMode() || isReviewMode()){
				if(questionIndex == (similarQids.length()-1)) {//左滑最后一题无反应
					Logger.logDebug("the  questionIndex is " + questionIndex);
				} else {
					questionIndex++;
					questionId = similarQids.optString(questionIndex);
					Logger.logDebug("the new questionIndex is " + questionIndex);
					showPage(questionIndex, hasDeletedQid, false);
				}
			} else if(isDefaultMode()) {
				// Today's answered total is read before advancing. If the read fails it stays 0,
				// and no workout plan opens.
				int i=0;
				try {
					JSONObject jb = ItemHistoryProxy.getTodayData(0);
					i = jb.getInt("total");
				}catch (Exception e) {e.printStackTrace();};
				// Advances the session, and the next line reads the new question's id.
				practiceSession.execute(); //设置当前执行题目,下一题
				questionId = practiceSession.getContent();//获取下一题qid
				questionIndex++;
				showPage(questionIndex, false, false); //重新加载页面
				// Opens when the total is a nonzero multiple of five above the last trigger:
				// totals 5 and 10 open it, but a second swipe at 10 does not.
				if(i!=0 && i%5==0 &&  i> lastWorkoutCount && !syncMode){//每完成5道题且非同步模式时弹出练习计划
					lastWorkoutCount = i;
					LotteryManager.fetchLottery(this);
					// Reuses the launch intent with its class switched, so every original extra
					// goes to WorkOutPlanActivity as well.
					Intent reintent = getIntent();
					reintent.setClass(this, WorkOutPlanActivity.class);
					reintent.putExtra("workoutplan", true);
					reintent.putExtra("course-key", getIntent().getStringExtra("course-key"));
					startActivity(reintent);
					overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);
				}
			} 
		} 
	}
	// 第一次使用提示
	private void showSwipeTip() {
		// The tag matches the preference key "hasShowSwipTip" that onCreate reads.
		Bundle args = new Bundle();
		args.putInt("resource", R.drawable.tips_swipe);
		args.putString("tag", "hasShowSwipTip");
		TipsDialogFragment dialog = TipsDialogFragment.newInstance(args);
		dialog.show(getSupportFragmentManager(), "hasShowSwipTip");
	}
	
	//第一次使用提示
	private void showNextTip(){
		Bundle args = new Bundle();
		args.putInt("resource", R.drawable.tips_shownext);
		args.putString("tag", "hasSwipNextTip");
		TipsDialogFragment dialog = TipsDialogFragment.newInstance(args);
		dialog.show(getSupportFragmentManager(), "hasSwipNextTip");
	}
	
	/**
	 * 完成解析后回调函数
	 * @param qid 完成的qid
	 */
	@JavascriptInterface
	public String finishQuestion(String qid) {
		// Finishing a question counts as having seen the next tip, so the next left swipe advances
		// straight away.
		nextTipShown = true;
		return null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 3 is the code SimilarQuestionsTask launches with. On RESULT_OK the stored theme
		// is read again and applied to the title bar and page, since it may have changed there.
		if(requestCode==3 && resultCode==RESULT_OK){
			setBackGroundColor();
			exerciseView.setThemeMode(themeMode == 4113 ? ThemeMode.DAY : ThemeMode.NIGHT);
			webView.loadUrl("javascript:uiCtrl.switchBackgroundColor("+(themeMode == 4112)+")"); 
			updateCollectState();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The labeled block "to" lets the first branches exit early; the later branches simply
		// reach its end.
		int id = v.getId();

		Logger.logInfo("onClick: v.getId()= " + id);
		to:{
			if(id == R.id.action_home){
				goBack();
				break to;
			}
			if(id == R.id.action_yansuan){
				EventReporter.logAndReportEvent("behavior", "click", "sketch-pad");
				exerciseView.showSketch(this);
				break to;
			} else if (id == R.id.action_pickerror) {//出错
				exerciseView.showErrorDialog(this,new ErrorReportCallback(this));
				break to;
			}else if(id == R.id.action_thememode){//换背景色
				// refreshThemeMode switches and stores the new mode; the lines after it apply that
				// mode to the window theme, title bar and page.
				themeMode = refreshThemeMode();
				setTheme(isNightMode()?R.style.NightTheme:R.style.NormalTheme);
				exerciseView.setThemeMode(themeMode == 4113 ? ThemeMode.DAY : ThemeMode.NIGHT);
				webView.loadUrl(themeMode == 4112 ? "javascript:uiCtrl.switchBackgroundColor(true)" : "javascript:uiCtrl.switchBackgroundColor(false)"); 
				updateCollectState();
				EventReporter.logAndReportEvent("behavior", "click", "change-theme");
				break to;
			}else if(id == R.id.action_share){
				
				EventReporter.logAndReportEvent("share", "练习-点击分享", null);
				// Sharing only happens when a question id is known; the link is the stage's base
				// URL plus "/tiku/show/" and the id.
				if (questionId!= null) {
					try{
						ShareHelper shareHelper = new ShareHelper(this);
						shareHelper.setSource("练习题分享");
						
						shareHelper.setContent("分享", "哎哟, 这题目太经典了" +(AppSettings.stageController.isZhongkao() ? " , 征服它中考多10分啊, 么么哒" : (AppSettings.stageController.isGaokao() ? " , 征服它高考多10分啊, 么么哒" : " , 我要让它唱征服")), AppSettings.stageController.getBaseUrl()+"/tiku/show/" + questionId);
								
						shareHelper.setType(ShareType.WEB);
						shareHelper.share();
					}catch(Exception e){
						showDefaultToast("分享出错了,我也不知道为什么,但是呼叫了了示例学堂来解决这个问题");
						EventReporter.logException("[BaseExerciseActivity] onOptionsItemSelected", e);
					}
				}
			}else if(id== R.id.action_collect) {
				toggleFavorite();
			}else if(id == R.id.action_tiwen){
				askQuestion(questionId, getKemu());
			}else if(id == R.id.action_offline) {
				// Deleting needs network access. After a successful removal the wrong-question
				// list is refetched and refreshAfterRemoval moves to a neighbour.
				if(NetworkUtils.isNetworkAvailable(this)){
					if(FavoriteStore.removeWrong(questionId,getKemuType())){//从错-多标签查看移除
						showToast("删除成功");
						similarQids = FavoriteStore.getWrongAvailableQids(getKemuType());
						refreshAfterRemoval();
					}
				}
				else
					showDefaultToast("网络不存在,请检查网络");
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Merges the launch extras into the saved state, or uses the extras themselves when
		// outState is null. "qIndex" is replaced with the current index only if the extras already
		// carried one.
		if (extras != null) {
			if (outState == null) {
				outState = extras;
			} else {
				outState.putAll(extras);
			}
			if (outState.getString("qIndex") != null) {
				outState.putString("qIndex", String.valueOf(questionIndex));
			}
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Copies the saved state back into the intent, so later getIntent() reads, such as the
		// workout-plan launch, see those values.
		getIntent().putExtras(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}
	/**
	 * Subclasses supply the page name and the title used when the session has none.
	 */
	public abstract String getPageName2();
	public abstract String getDefaultTitle();
}
