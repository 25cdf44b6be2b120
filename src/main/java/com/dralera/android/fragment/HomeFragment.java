/*
 * Drives the home screen for the current exercise subject. The screen has a title built from the
 * subject and module names, three module buttons that open exercise screens or a knowledge-point
 * picker, a stats ring, a daily-question row and a notice card. onViewCreated wires the views,
 * applies the saved subject and fills the notice card. onResume compares the stage and grade level
 * with those seen at the previous resume: when they differ it reloads the daily question and
 * module, otherwise it only refreshes the stats. showStats writes the package-visible stats fields
 * that the rest of the package can read.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.entity.Subject;
import com.dralera.android.view.CircularProgressView;
import com.dralera.android.view.SubjectMenuPopup;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.BannerManager;
import unnamed.CommunityApi;
import unnamed.DailyQuestions;
import unnamed.EventReporter;
import unnamed.ExerciseStats;
import unnamed.Logger;
import unnamed.ShelfDialog;
import unnamed.UserInfo2;

public class HomeFragment extends ActionBarTitleFragment {

	@InjectView(R.id.gaopinkaoti)
	View gaopinkaoti;

	@InjectView(R.id.datijingxuan)
	View datijingxuan;

	@InjectView(R.id.zhishidian)
	View zhishidian;

	@InjectView(R.id.scrollView)
	ScrollView scrollView;

	private TextView footerTitle;

	private TextView storeyTitle;

	TextView storeySubtitle;

	private String lastStage;

	private int lastDailyNum;

	private View dailyQuestionLayout;

	private SubjectMenuPopup popup;
	private TextView quote;
	private TextView dailyQuestion;
	private CircularProgressView circularProgress;
	TextView percentage2;
	TextView accuracy;
	TextView totalAnswer;
	TextView currentAnswer;
	private RelativeLayout newBanner;
	/**
	 * Extra delay in milliseconds added to the 100 ms wait in updateModule. It stays 0 unless the
	 * arguments carry firstTime.
	 */
	private long firstTime = 0L;

	@Override
	public View createContentView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup) {
		return paramLayoutInflater.inflate(R.layout.fragment_mainpage,
				paramViewGroup, false);
	}

	@Override
	@SuppressLint("NewApi")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// rightView is inherited from ActionBarTitleFragment; HomeRetryClickListener receives this
		// fragment.
		WidgetUtils.setupScrollView(scrollView);

		rightView.setOnClickListener(new HomeRetryClickListener(this));
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Read as an int and widened to long; for example, firstTime 200 makes updateModule
			// post its runnable after 300 ms.
			firstTime = bundle.getInt("firstTime", 0);
		}

		footerTitle = (TextView) view.findViewById(R.id.footertitle);
		storeyTitle = (TextView) view.findViewById(R.id.storeytitle);
		storeyTitle.setOnClickListener(new ForwardClickListener(this));

		storeySubtitle = (TextView) view.findViewById(R.id.storey);
		circularProgress = (CircularProgressView) view
				.findViewById(R.id.circular_progressbar);
		// 百分比
		percentage2 = (TextView) view.findViewById(R.id.percentage);
		quote = (TextView) view.findViewById(R.id.quote);
		accuracy = (TextView) view.findViewById(R.id.accuracy);
		totalAnswer = (TextView) view.findViewById(R.id.total_answer);
		currentAnswer = (TextView) view.findViewById(R.id.current_answer);
		circularProgress
				.setOnProgressBarMovingListener(new ProgressUpdateListener(
						this));
		dailyQuestionLayout = view.findViewById(R.id.daily_question_layout);
		dailyQuestion = (TextView) view.findViewById(R.id.daily_question);

		newBanner = (RelativeLayout) view.findViewById(R.id.new_banner);
		// Applies the saved subject as soon as the views exist. Because lastStage starts null, the
		// first onResume normally reloads and applies it again.
		updateModule(AppSettings.getExerciseKemu());

		loadStorey();

	}

	/**
	 * Filled by showStats. percentage is the rank shown on the ring, totalRatio is total_ratio
	 * times 100, and totalNum is never below dailyNum.
	 */
	float percentage;
	float totalRatio;
	int totalNum;
	int dailyNum;

	private void showStats(Subject subject) {
		// The stats JSON is looked up by the subject's index and logged in full before parsing.
		JSONObject jsonObj = ExerciseStats.getBasicStats(subject.getIndex());
		Logger.logInfo("index:" + subject.getIndex() + "\n basicStats:"
				+ jsonObj.toString());
		// A missing key or an unparsable rank jumps to the catch block. Fields assigned before the
		// failure keep their new values; later ones keep their old values.
		try {
			totalRatio = ((float) jsonObj.getDouble("total_ratio")) * 100;
			totalNum = jsonObj.getInt("total_num");
			dailyNum = jsonObj.getInt("daily_num");
			// For example, total_num 5 with daily_num 8 gives totalNum 8.
			totalNum = totalNum < dailyNum ? dailyNum : totalNum;

			// percentage_rank is read as a string and parsed, so a non-numeric value throws here.
			percentage = Float.parseFloat(jsonObj.getString("percentage_rank"));
			// A rank of exactly 0 selects the first prompt; any other rank selects the second.
			quote.setText(percentage == 0 ? "快来与同考区考生PK吧"
					: "打败同考区考生");
			// The ring takes a fraction, so a percentage_rank of 75 becomes 0.75.
			circularProgress.setProgress(percentage / 100);

		} catch (Exception e) {
			EventReporter.logException("[HomeFragment] init stats error", e);
		}
	}

	/**
	 * Resets all three buttons to VISIBLE before hiding any. Without that reset, a button hidden
	 * for one subject would stay hidden after switching to another.
	 */
	private void updateModuleButtons(final Subject currentSubject) {
		gaopinkaoti.setVisibility(View.VISIBLE);
		datijingxuan.setVisibility(View.VISIBLE);
		zhishidian.setVisibility(View.VISIBLE);
		int kemu = currentSubject.getIndex();
		int moduleId = currentSubject.getModuleIndex();

		boolean shouldHideDatijingxuan = false;
		// Hidden for subject 8 or 12 with module 403 or 404, for subject 7 or 11 with module 304,
		// and for subject 14 with module 606. For example, subject 11 with module 304 hides it,
		// while subject 11 with module 403 does not.
		shouldHideDatijingxuan = ((kemu == 8 || kemu == 12)
				&& (moduleId == 403 || moduleId == 404));
		shouldHideDatijingxuan = ((kemu == 7 || kemu == 11) && moduleId == 304)
				|| shouldHideDatijingxuan;
		shouldHideDatijingxuan = (kemu == 14 && moduleId == 606)
				|| shouldHideDatijingxuan;
		if (shouldHideDatijingxuan)
			datijingxuan.setVisibility(View.GONE);

		// Only grade-dependent stages touch zhishidian, showing it just for twelfth-grade users;
		// other stages keep it VISIBLE.
		if (AppSettings.stageController.isGradeDependent()) {
			zhishidian
					.setVisibility(UserInfo2.isTwelfthGrade() ? View.VISIBLE
							: View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		BannerManager.getInstance().showBanner(newBanner);
		String stage = AppSettings.getStage();
		// This local holds the grade level and shadows the dailyNum field, which is left untouched
		// here.
		int dailyNum = UserInfo2.getGradeLevel();
		// Stats alone are refreshed only when both the stage and the grade level match the
		// previous resume. Any change records the new pair and reloads everything.
		if (stage.equals(lastStage) && dailyNum == lastDailyNum) {
			showStats(AppSettings.getExerciseKemu());
		} else {
			lastStage = stage;
			lastDailyNum = dailyNum;
			// true allows a network fetch when no daily question is cached for today.
			loadDailyQuestion(true);
			updateModule(AppSettings.getExerciseKemu());
		}
	}

	/**
	 * Uses today's cached record from DailyQuestions when there is one. Otherwise the row becomes
	 * INVISIBLE, which keeps its space, and a fetch with ReloadCallback starts only if shouldFetch
	 * is true.
	 */
	void loadDailyQuestion(boolean shouldFetch) {
		JSONObject dailyQuestionsMeta = DailyQuestions.getTodayResults();
		if (dailyQuestionsMeta != null) {
			// hasread defaults to false when absent. The click listener gets the flag, the
			// description and the whole record.
			final boolean hasOpened = dailyQuestionsMeta.optBoolean("hasread",
					false);
			final String dailyDescription = dailyQuestionsMeta
					.optString("description");
			dailyQuestion.setText("每日一题  " + dailyDescription);
			// 今日的问题

			dailyQuestionLayout.setVisibility(View.VISIBLE);
			dailyQuestionLayout.setOnClickListener(new DailyQuestionClickListener(this, dailyQuestionsMeta, dailyDescription, hasOpened));
			
		} else {
			// No record: the row stays hidden until a later call finds one.
			dailyQuestionLayout.setVisibility(View.INVISIBLE);
			if (shouldFetch) {

				DailyQuestions.fetchDailyQuestions(new ReloadCallback(this));
			}
		}
	}

	private void loadStorey() {
		// Only the first returned notice is used. Its content field is itself a JSON string that
		// must hold title and subtitle.
		JSONArray dailyResults = CommunityApi.queryNotices(1, 0, 1);
		if (dailyResults.length() > 0) {
			// A malformed content string or a missing key is swallowed, leaving the card's
			// existing text.
			try {
				JSONObject dailyResultsMeta = new JSONObject(
						dailyResults.getJSONObject(0).getString("content"));
				if (dailyResultsMeta != null) {
					storeyTitle
							.setText(dailyResultsMeta.getString("title"));
					storeySubtitle.setText(dailyResultsMeta
							.getString("subtitle"));
				}
			} catch (Exception e) {

			}
		} else {
			// With no notices at all, a fixed fallback title and subtitle are shown.
			storeyTitle.setText("提分学习方法");
			storeySubtitle
					.setText("《爱丽斯漫游仙境》的作者竟然是牛津大学的数学家查尔斯·勒特威奇·道奇森，在童话作品中融入诸多数学思想，Boss级的学霸真是不让人活。");
		}
	}

	/**
	 * Bound to R.id.storey by the view injector. It opens NotifyActivity and reports a click
	 * event.
	 */
	@OnClick(R.id.storey)
	public void storey(View paramView) {
		startActivity(new Intent(getActivity(), NotifyActivity.class));
		EventReporter.logAndReportEvent("behavior", "click", "学习黑板报");
	}

	/**
	 * The popup is built once and reused; its subject listener is set again on every call before
	 * it is shown anchored at rightView.
	 */
	public void showPopup() {
		if (popup == null)
			popup = new SubjectMenuPopup(getActivity());

		popup.setSubjectSelectListener(new EntityClickListener(this));
		popup.showAt(rightView);
	}

	/**
	 * The title reads "subject | module".
	 */
	public void updateModule(Subject currentSubject) {
		setTitle(currentSubject.getName() + " | "
				+ currentSubject.getModuleName());
		updateModuleButtons(currentSubject);
		// Button visibility is set right away; ShowEntityRunnable runs later, after 100 ms plus
		// firstTime.
		this.postRunnableDelayed(new ShowEntityRunnable(this, currentSubject),
				100 + firstTime);
	}

	
	/**
	 * Starts ExerciseActivity for the current module with task_type 27 and subtype 1. daTiJingXuan
	 * sends the same keys with task_type 4 and subtype 2, so both must stay in step with what
	 * ExerciseActivity reads.
	 */
	@OnClick(R.id.gaopinkaoti)
	public void gaoPinKaoTi(View paramView) {
		Subject currentSubject = AppSettings.getExerciseKemu();
		Intent localIntent = new Intent(getActivity(), ExerciseActivity.class);
		Bundle localBundle = new Bundle();
		localBundle.putInt("flag-type", 2);
		localBundle.putInt("task_type", 27);
		localBundle.putString("module_name", currentSubject.getModuleName());
		localBundle.putBoolean("shouldFetch", true);
		String title = currentSubject.getModuleName();
		localBundle.putString("title", title);
		localBundle.putInt("pageKemu", currentSubject.getIndex());
		localBundle.putInt("subtype", 1);
		localIntent.putExtras(localBundle);
		EventReporter.logAndReportEvent("start-exe",
				"frequent", currentSubject.getModuleName());
		startActivity(localIntent);
	}

	@OnClick(R.id.datijingxuan)
	public void daTiJingXuan(View paramView) {
		Subject currentSubject = AppSettings.getExerciseKemu();
		// Uses the clicked view's context rather than getActivity().
		Intent localIntent = new Intent(paramView.getContext(),
				ExerciseActivity.class);
		Bundle localBundle = new Bundle();
		localBundle.putInt("flag-type", 2);
		localBundle.putInt("task_type", 4);
		localBundle.putString("module_name", currentSubject.getModuleName());
		localBundle.putBoolean("shouldFetch", true);
		String title = currentSubject.getModuleName();
		localBundle.putString("title", title);
		localBundle.putInt("pageKemu", currentSubject.getIndex());
		localBundle.putInt("subtype", 2);
		localIntent.putExtras(localBundle);
		EventReporter.logAndReportEvent("start-exe", "dati",
				currentSubject.getModuleName());
		startActivity(localIntent);
	}

	@OnClick(R.id.zhishidian)
	public void zhiShiDian(View paramView) {
		Subject currentSubject = AppSettings.getExerciseKemu();
		// Knowledge points come from the stage's knowledge tree for the current module index. A
		// null result opens no dialog.
		final String[] items = AppSettings.stageController.getKnowledgeTree().getKnowledgePoints(currentSubject.getModuleIndex());
		if(items == null)
			return; // NO ITEMS
		
		// The callback receives the dialog and the subject captured at click time.
		final ShelfDialog dialog = ShelfDialog.create(getActivity());
		dialog.setTitleText("请选择知识点").setItems(items)
				.setListener(new SubmoduleClickCallback(this, dialog, currentSubject)).show();
	}

}
