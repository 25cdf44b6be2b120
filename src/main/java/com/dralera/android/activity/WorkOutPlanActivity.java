/*
 * Screen that turns today's totals and the stored correct-answer counts into a ranking line, a
 * percentage and an emoji. It may show a scratch-card dialog from the cached lottery and can offer
 * a course article link. onCreate injects views after setContentView, so every view exists before
 * it is used. Instance state carries hideButton, courseKey and correctRate across recreation,
 * because the stored counters are zeroed once read. Leaving through the exercise button returns
 * result 1002, leaving through back returns 1001.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.view.FontTextView;
import com.dralera.widget.BackgroundCompat;
import com.telvivia.apptifen2016.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.CourseParser;
import unnamed.EventReporter;
import unnamed.ItemHistoryProxy;
import unnamed.Lottery;
import unnamed.LotteryManager;
import unnamed.Logger;
import unnamed.RoundedDrawable;
import unnamed.ScratchDialogFragment;
import unnamed.SharedPreferencesHelper;
import unnamed.StudySettings;
import unnamed.WebPageActivity;

public class WorkOutPlanActivity extends WebPageActivity{
	@InjectView(R.id.toolbar)
	Toolbar mToolBar;
	@InjectView(R.id.doexercise)
	TextView doExercise;
	@InjectView(R.id.emoji)
	ImageView emojiImageView;
	@InjectView(R.id.rate)
	FontTextView rateTextView;
	@InjectView(R.id.pk_num)
	TextView pkNum;
	@InjectView(R.id.close)
	TextView close;
	@InjectView(R.id.subscribe) View subscribe;
	@InjectView(R.id.content) TextView content;

	/**
	 * These come from the intent or from the saved bundle. courseLink and courseTitle are not
	 * saved; they are derived again from courseKey in onCreate.
	 */
	boolean hideButton = false;
	String courseKey;
	String courseLink;
	String courseTitle;
	int correctRate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workoutplan);
		ButterKnife.inject(this);
		initToolbar();
		// Starts a lottery fetch; the dialog logic below does not wait for it.
		LotteryManager.fetchLottery(this);
		
		try {
			// A missing "total" throws JSONException, and the catch then hides the ranking line.
			JSONObject object = ItemHistoryProxy.getTodayData(0);
			int total = object.getInt("total");
			double rate = computeRate(total);
			String text=  "今日超过" +"同考区" + (int)(rate*100) + "%用户";
			// The fixed text has 7 characters before the number and 3 after it, so length minus 9
			// is the digit count plus one. The span therefore covers the number and "%". For
			// example, rate 0.76 gives "76", length 12, and a span from 7 to 10.
			int digitCount = text.length()-9;
			if (digitCount > 0) {
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF0099FE);
				style.setSpan(colorSpan, 7, 7+digitCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				pkNum.setText(style);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			pkNum.setVisibility(View.INVISIBLE);
		}
		
		SharedPreferences preferences = SharedPreferencesHelper.getPreferences(this, "start_statistics");
		SharedPreferences.Editor editor = preferences.edit();
      	int count = preferences.getInt("count_of_correct_rate", 0);
      	int total = preferences.getInt("total_of_correct_rate", 0);
      	// For example, 8 correct of 10 gives 80. With a total of 0 the float division gives NaN,
      	// which casts to 0, or Infinity when count is positive, which casts to Integer.MAX_VALUE.
      	int rate = savedInstanceState != null ? savedInstanceState.getInt("correct-rate", 0) : (int) ((count * 1.0f / total) * 100);
      	correctRate = rate;
      	rateTextView.setText(rate+"%");
      	// Both counters are cleared right after reading, so a recreated screen cannot recompute
      	// the rate. That is why the saved "correct-rate" is used when state exists.
      	editor.putInt("count_of_correct_rate", 0).apply();
		editor.putInt("total_of_correct_rate", 0).apply();
		// The emoji is chosen in 20-point buckets: 100 and up, 80-99, 60-79, 40-59, 20-39, below
		// 20. A rate of 80 picks emjoy80.
		if(rate>=100){
			emojiImageView.setImageResource(R.drawable.emjoy100);
		}else if(rate>=80){
			emojiImageView.setImageResource(R.drawable.emjoy80);
		}else if(rate>=60){
			emojiImageView.setImageResource(R.drawable.emjoy60);
		}else if(rate>=40){
			emojiImageView.setImageResource(R.drawable.emjoy40);
		}else if(rate>=20){
			emojiImageView.setImageResource(R.drawable.emjoy20);
		}else{
			emojiImageView.setImageResource(R.drawable.emjoy0);
		}
		// The close control is shown and wired only when the study-situation setting is on.
		// INVISIBLE keeps its space in the layout.
		if (StudySettings.getStudySituation(this)) {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(new StudySituationCloseClickListener(this));
		} else {
			close.setVisibility(View.INVISIBLE);
		}
		// The 24 dp corner radius is turned into pixels. The night drawable uses the same colour
		// at 0x99 alpha.
		int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
		RoundedDrawable bg = new RoundedDrawable(radius, false, 0xFFFFDC73);
		RoundedDrawable night = new RoundedDrawable(radius, false, 0x99FFDC73);
		BackgroundCompat.applyBackground(doExercise, isNightMode() ? night : bg);
		
		// A fresh start reads its options from the intent, a recreation from the bundle written in
		// onSaveInstanceState.
		if (savedInstanceState == null) {
			hideButton = getIntent().getBooleanExtra("hideButton", false);
			courseKey = getIntent().getStringExtra("course-key");
		} else {
			hideButton = savedInstanceState.getBoolean("hideButton", false);
			courseKey = savedInstanceState.getString("course-key");
		}

		// Only the lottery already cached at this point is used. The dialog is skipped when the
		// caller asked to hide the button, nothing is cached, or the screen is recreated (the
		// fragment manager brings back a dialog that was showing).
		Lottery lottery = LotteryManager.getCachedLottery();
		if (!hideButton && lottery != null && savedInstanceState == null) {
			Logger.logInfo("ready dialog");
			Bundle b = new Bundle();
			b.putSerializable("Lottery", lottery);
			ScratchDialogFragment.newInstance(b).show(getSupportFragmentManager(), "dialog-scratch");
			
		} 
		EventReporter.logAndReportEvent("behavior", "show", "显示学习计划");
		
		if (courseKey != null) {
			JSONObject courseJSON = CourseParser.parseCourse(courseKey);
			if (courseJSON != null) {
				courseLink = courseJSON.optString("course_link", null);
				if (courseLink != null) {
					// The link is joined to the subject key from stageController, so the key is
					// placed in front of the link.
					courseLink = AppSettings.stageController.getExerciseKemu() + courseLink;
				}
				courseTitle = courseJSON.optString("course_title", null);
				
				// The subscribe row appears only when both link and title are non-empty; otherwise
				// its visibility is not changed.
				if (!TextUtils.isEmpty(courseLink) && !TextUtils.isEmpty(courseTitle)) {
					subscribe.setVisibility(View.VISIBLE);
					content.setText(courseTitle);
				}
			}
		}
	}
	
	@OnClick(R.id.subscribe)
	public void subscribe(View view) {
		// The check is on courseLink only. The link already carries the subject-key prefix added
		// in onCreate.
		if (courseLink != null) {
			Intent intent = new Intent(this, WebContainerActivity.class);
			intent.putExtra("tag_url", courseLink);
			intent.putExtra("tag_title", courseTitle);
			intent.putExtra("tag_refresh", true);
			startActivity(intent);
			EventReporter.logAndReportEvent("behavior", "click", "讲解文章");
		}
	}
	
	private void initToolbar() {
		// The action bar title is blanked, and a 136x30 dp white single-line TextView with centre
		// gravity is added as the visible title.
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("");
		mToolBar.setLogoDescription("学习状况");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		mToolBar.setNavigationOnClickListener(new WorkOutPlanBackClickListener(this));
		
		TextView tv = new TextView(this);
		tv.setClickable(true);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tv.setSingleLine(true);
		tv.setText("学习状况");
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136, getResources().getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		Toolbar.LayoutParams lp = new Toolbar.LayoutParams(width,height, Gravity.CENTER);
		mToolBar.addView(tv, lp);
	}
	@OnClick(R.id.doexercise)
	public void continueExerciseClick() {
		// Result 1002 sets this exit apart from goBack's 1001.
		setResult(1002);
		finish();
	}
	@Override
	public boolean shouldApplyTheme() {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public void goBack() {
		// Finishes with result 1001. The slide transition is set after finish so it applies to
		// this exit.
		setResult(1001);
		finish();
		overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_right_out);
	}
	// Logistic curve mapping a non-negative total onto the range 0..1
	private double computeRate(int total) {
		double rate;
		// For example, total 0 gives 0; total 50 gives about 0.76 (e^-2 ≈ 0.135, 2/1.135 ≈ 1.76);
		// total 100 gives about 0.96.
		rate = -1 + 2 / (1 + Math.pow(Math.E, -0.04 * total));
		return rate;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These are the three values onCreate reads back when savedInstanceState is non-null.
		outState.putBoolean("hideButton", hideButton);
		outState.putString("course-key", courseKey);
		outState.putInt("correct-rate", correctRate);
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
