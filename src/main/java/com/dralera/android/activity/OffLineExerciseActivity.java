package com.dralera.android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.JsonArray;
import com.dralera.android.entity.OffLine;
import com.dralera.android.fragment.ExerciseFragment;
import com.dralera.android.fragment.WebMessageHandler;
import com.dralera.android.view.DisplayMode;
import com.dralera.android.view.ErrorReportDialog;
import com.dralera.android.view.TitleBarContainer;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.AskQuestionLauncher;
import unnamed.EventReporter;
import unnamed.ExerciseShareHelper;
import unnamed.FavoriteCallback;
import unnamed.FavoriteOperator;
import unnamed.FavoriteStore;
import unnamed.KemuCatalog;
import unnamed.WebPageActivity;

/**
 * Practises a downloaded offline set ("offline" extra) page by page: one ExerciseFragment per
 * question id of the set, in a pager under the exercise bar.
 */
public class OffLineExerciseActivity extends WebPageActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, FavoriteCallback {

	TitleBarContainer exerciseView;
	ViewPager pager;
	OffLineExercisePagerAdapter adapter;
	final ArrayList<ExerciseFragment> fragments = new ArrayList<ExerciseFragment>();
	/**
	 * Least horizontal distance of a fling on the first or last page.
	 */
	int sideWidth;

	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exerciseView = new TitleBarContainer(this);
		// themeMode 4113 is day mode.
		exerciseView.setMode(themeMode == 4113 ? DisplayMode.DAY : DisplayMode.NIGHT);
		exerciseView.setTitleBarFlag(true);
		setContentView(exerciseView);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		exerciseView.setOnClickListener(this);

		OffLine offLine = getIntent().getParcelableExtra("offline");
		kemuType = offLine.getKemu();
		pageTitle = offLine.getTopic();
		pageSubtype = offLine.getType();

		pager = exerciseView.getViewPager();
		gestureDetector = new GestureDetector(this, new OffLineExerciseGestureListener(this));
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A third of the screen width.
		sideWidth = dm.widthPixels / 3;

		setupPages(offLine.getItems());
	}

	private void setupPages(JsonArray items) {
		int total = items == null ? 0 : items.size();
		for (int i = 0; i < total; i++) {
			Bundle bundle = new Bundle();
			bundle.putString("qid", items.get(i).getAsString());
			bundle.putInt("pageKemu", kemuType);
			bundle.putString("title", pageTitle);
			bundle.putInt("subtype", pageSubtype);
			bundle.putInt("current", i + 1);
			bundle.putInt("total", total);
			bundle.putBoolean("offline", true);
			bundle.putBoolean("isStatistics", true);
			fragments.add(ExerciseFragment.newInstance(bundle));
		}
		adapter = new OffLineExercisePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Only the page shown loads at first; the neighbours follow 2 seconds later.
		pager.setOffscreenPageLimit(0);
		postRunnableDelayed(new OffLineSetPageLimitRunnable(this), 2000L);
		if (total > 0) {
			updateCollectFlag(0);
		}
	}

	private void updateCollectFlag(int position) {
		exerciseView.setCollectFlag(FavoriteStore.isCollected(fragments.get(position).getQuestionId(), kemuType));
	}

	/**
	 * Question id of the page shown, or null while there is no page.
	 */
	private String currentQuestionId() {
		if (fragments.size() == 0) {
			showDefaultToast("题目加载失败");
			return null;
		}
		return fragments.get(pager.getCurrentItem()).getQuestionId();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pager.addOnPageChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pager.removeOnPageChangeListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A fling past the first or the last page is taken from the pages.
		if (gestureDetector.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		String qid;
		switch (v.getId()) {
			case R.id.action_home:
				finish();
				break;
			case R.id.action_thememode:
				toggleTheme();
				break;
			case R.id.action_yansuan:
				exerciseView.showDayMenu();
				break;
			case R.id.action_share:
				qid = currentQuestionId();
				if (qid != null) {
					ExerciseShareHelper.shareExercise(this, qid);
				}
				break;
			case R.id.action_pickerror:
				qid = currentQuestionId();
				if (qid != null) {
					new ErrorReportDialog(this).showErrorDialog(qid, KemuCatalog.getKemuName(kemuType), null, 1);
				}
				break;
			case R.id.action_tiwen:
				qid = currentQuestionId();
				if (qid != null) {
					AskQuestionLauncher.startAskQuestion(this, qid, kemuType);
				}
				break;
			case R.id.action_collect:
				qid = currentQuestionId();
				if (qid != null) {
					FavoriteOperator.operateFavorite(qid, kemuType, this);
				}
				break;
		}
	}

	/**
	 * Switches day and night and tells every page (message 4098), like ExerciseActivity.
	 */
	private void toggleTheme() {
		themeMode = refreshThemeMode();
		boolean nightMode = isNightMode();
		for (ExerciseFragment fragment : fragments) {
			WebMessageHandler handler = fragment.getHandler();
			Message msg = new Message();
			msg.what = 4098;
			msg.obj = String.valueOf(nightMode);
			handler.sendMessage(msg);
		}
		exerciseView.setMode(nightMode ? DisplayMode.NIGHT : DisplayMode.DAY);
		EventReporter.logAndReportEvent("behavior", "click", "change-theme");
	}

	@Override
	public void onResult(boolean removed) {
		postRunnable(new OffLineCollectFlagRunnable(this, removed));
	}

	@Override
	public void onError() {
		showDefaultToast("题目加载失败");
	}

	@Override
	public void onPageSelected(int position) {
		updateCollectFlag(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * An open sketch menu closes first.
	 */
	@Override
	public void onBackPressed() {
		if (exerciseView.isMenuShowing()) {
			exerciseView.hideDayMenu();
		} else {
			goBack();
		}
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldApplyTheme() {
		return true;
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return true;
	}
}
