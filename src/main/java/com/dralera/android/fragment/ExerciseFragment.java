/*
 * Shows one exercise question in a DraleraWebView and registers itself with the page's JavaScript
 * under the name "android". onViewCreated copies the arguments bundle into fields. loadWebPage
 * then sends those fields to the light or night HTML page as the "item" and "pageConfig" JSON
 * parameters. The page calls back through the @JavascriptInterface methods to read the same
 * fields, count answers in the "start_statistics" preferences, save question text, report offline
 * completion, and ask to go back or to show similar questions. The last two requests go through
 * handler8, which is paused and resumed together with the fragment.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.web.DraleraWebView;
import com.dralera.base.BaseFragment;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.KemuCatalog;
import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.QuestionLoader;
import unnamed.StudySettings;
import unnamed.WebPageActivity;

public class ExerciseFragment extends BaseFragment {

	private View rootView;

	DraleraWebView webView;

	/**
	 * Requests from the page that act on the screen are posted or sent to this handler, not run
	 * inside the JavaScript call. onPause and onResume pause and resume it.
	 */
	private final WebMessageHandler handler8 = new WebMessageHandler(this);


	/**
	 * The message code showSimilarQuestions sends to handler8. The question text passed in by the
	 * page is not attached to the message.
	 */
	public final int MSG_SHOW_SIMILAR = 0x1001;

	public WebMessageHandler getHandler() {
		return handler8;
	}
	// arguments
	String questionId = null;
	private String exerciseId = null;
	private boolean isLast = false;
	private boolean offline = false;
	private int subtype = 0;

	int subject = 0;

	int currentIndex = 0;
	private int total = 1;

	private int questionType = 2;

	private SharedPreferences prefs;
	private SharedPreferences statisticsPrefs;

	/**
	 * Set from the "isStatistics" argument. It is the first gate that showNextBtn checks before
	 * updating the answer counters.
	 */
	public boolean statisticsEnabled = false;
	
	public ExerciseFragment() {
	}

	public static ExerciseFragment newInstance(Bundle bundle) {
		ExerciseFragment fragment = new ExerciseFragment();
		// With a null bundle the fragment is still returned, but setArguments(bundle) is not called and only
		// a log line is written.
		if (bundle != null) {
			fragment.setArguments(bundle);
			Logger.logError("params:" + bundle.toString());
		} else {
			Logger.logError("No params !!!!!!!!");
		}
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated only once, and later calls return the same view. onDestroyView() removes it from its
		// previous parent so it can be attached again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_exercise, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The fields are filled before loadWebPage runs, because getItemJson and getPageConfig
		// build the page parameters from them.
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();
		questionId = args.getString("qid");
		questionType = args.getInt("type", 2);
		subject = args.getInt("pageKemu");
		currentIndex = args.getInt("current", 0);
		total = args.getInt("total", 1);
		subtype = args.getInt("subtype");

		exerciseId = args.getString("eid");
		isLast = args.getBoolean("isLast");

		offline = args.getBoolean("offline", false);

		statisticsEnabled = args.getBoolean("isStatistics", false);
		
		webView = (DraleraWebView) view.findViewById(R.id.content_webview);
		// A color of 0 is fully transparent, so the fragment's own background shows through the
		// page.
		webView.setBackgroundColor(0);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// Both preference files are opened in private mode (0). statisticsPrefs holds the counters
		// that showNextBtn updates.
		this.prefs = getActivity().getSharedPreferences(
				"DialogScreenFragment", 0);
		this.statisticsPrefs = getActivity().getSharedPreferences(
				"start_statistics", 0);
		loadWebPage();
	}

	private void loadWebPage() {
		// If webView is null, the event is reported and the view is looked up again in rootView
		// before use.
		if (this.webView == null) {
			EventReporter.logMessage("ExerciseFragment has a null DraleraWebView!");
			this.webView = (DraleraWebView) this.rootView
					.findViewById(R.id.content_webview);
		}
		// The interface is added before the page is loaded, so scripts that run as soon as the
		// page starts can already call these methods.
		this.webView.addJavascriptInterface(this, "android");
		// parameters handed to the web page
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("item", this.getItemJson()));
		params.add(new BasicNameValuePair("pageConfig", this.getPageConfig()));
		this.webView.loadPageWithParams(getPageFile(), params);
	}

	private String getPageFile() {
		// The night page is chosen only when the host is a WebPageActivity in night mode (see
		// isNightMode); otherwise the light page is used.
		return isNightMode() ? "test_night.html" : "test_light.html";
	}

	@JavascriptInterface
	public String getNextQuestionId() {
		// Returns the same qid, eid, isLast and type values that getItemJson sends with the page.
		// If a put fails, the error is reported and the fields added so far are returned.
		JSONObject nextQuestionId = new JSONObject();
		try {
			nextQuestionId.put("type", this.questionType);
			nextQuestionId.put("qid", this.questionId);
			nextQuestionId.put("eid", this.exerciseId);
			nextQuestionId.put("isLast", this.isLast);
		} catch (Exception e) {
			EventReporter.logException("[JSInterface]", e);
		}
		Logger.logDebug("return:" + nextQuestionId.toString());
		return nextQuestionId.toString();
	}

	@JavascriptInterface
	public String getPageConfig() {
		JSONObject pageConfig = new JSONObject();
		try {
			// The subject number from "pageKemu" is turned into its name by KemuCatalog before it
			// is sent to the page.
			pageConfig.put("kemu", KemuCatalog.getKemuName(this.subject));
			pageConfig.put("type", this.questionType);
			// The title is read from getArguments() on every call and is not stored in a field.
			pageConfig.put("title", this.getArguments().getString("title"));
			pageConfig.put("current", this.currentIndex);
			pageConfig.put("subtype", this.subtype);

			pageConfig.put("total", this.total);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Logger.logDebug(String.valueOf(pageConfig));
		return pageConfig.toString();
	}

	@JavascriptInterface
	public void showNextBtn(boolean correct) {
		// Counts only when both statisticsEnabled and the study setting are on. The total goes up
		// on every call and the correct count only when correct is true, so the two form a correct
		// rate. For example, after four answers with three correct, count_of_correct_rate is 3 and
		// total_of_correct_rate is 4. commit() writes each value before the next line runs.
		if(this.statisticsEnabled){
			if(StudySettings.getStudySituationOrDefault(getActivity())) {
				if(correct){
          int countOfCorrectRate = statisticsPrefs.getInt("count_of_correct_rate", 0) + 1;
          statisticsPrefs.edit().putInt("count_of_correct_rate", countOfCorrectRate).commit();
          Logger.logInfo("COUNT_OF_CORRECT_RATE= " + countOfCorrectRate);
				}
				int totalOfCorrectRate = statisticsPrefs.getInt("total_of_correct_rate", 0) + 1;
	      statisticsPrefs.edit().putInt("total_of_correct_rate", totalOfCorrectRate).commit();
	      Logger.logInfo("TOTAL_OF_CORRECT_RATE = " + totalOfCorrectRate);
			}
		}
	}

	@JavascriptInterface
	public void saveQuestionDetail(String questionID, String question) {
		QuestionLoader.saveQuestion(questionID, question);
	}

	@JavascriptInterface
	public String finishQuestion(String questionID) {
		// An event is reported only in offline mode. The method returns null in every case.
		if(offline)
			EventReporter.logAndReportEvent("behavior", "exercise", "离线练习");
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// handler8 is paused with the fragment and resumed in onResume.
		handler8.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		handler8.resume();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// the view is reused when this fragment is attached again, so it is
		// detached from its old parent here, otherwise adding it again fails
		// with "this view has already another parent"
		if (this.rootView != null) {
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null) {
				parent.removeView(this.rootView);
			}
		}
	}

	@JavascriptInterface
	public void showSimilarQuestions(String question) {
		handler8.sendEmptyMessage(MSG_SHOW_SIMILAR);
	}

	@JavascriptInterface
	public boolean isNightMode() {
		android.support.v4.app.FragmentActivity activity = getActivity();

		// Only a WebPageActivity host can turn night mode on; any other host, or no activity at
		// all, gives false.
		if (activity instanceof WebPageActivity) {
			return ((WebPageActivity) activity).isNightMode();
		}
		
		return false;
	}

	@JavascriptInterface
	@Override
	public void goBack() {
		Logger.logDebug();

		android.support.v4.app.FragmentActivity activity = getActivity();

		// Does nothing unless the host is an ExerciseActivity. In that case the back action is
		// posted to handler8 as an ExerciseGoBackTask rather than called directly from the page.
		if (activity instanceof ExerciseActivity) {
			final ExerciseActivity exerciseActivity = (ExerciseActivity) activity;
			handler8.post(new ExerciseGoBackTask(this,
					exerciseActivity));

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public String getQuestionId() {
		return this.questionId;
	}

	public String getItemJson() {
		// JSON parameters of the current question for the web page
		JSONObject mItemJson = new JSONObject();
		try {
			mItemJson.put("qid", this.questionId);
			mItemJson.put("eid", this.exerciseId);
			mItemJson.put("isLast", this.isLast);
			mItemJson.put("type", this.questionType);
			mItemJson.put("current", this.currentIndex);
			mItemJson.put("total", this.total);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mItemJson.toString();
	}

}
