/*
 * Hosts a reading task: an article shown in ArticleLayout, with its child questions paged in a
 * ViewPager inside a sliding panel. onViewCreated builds the adapter first. loadQuestions then
 * reads the task JSON by qid, fills the article and the adapter, and resets the panel and counter.
 * Taps on article spans, navigator selections and the panel control all move the pager or adjust
 * the panel. Question type 4 uses a fixed panel height and a hidden control instead of expand and
 * collapse. submitAnswers passes the adapter's questions to the host activity for a report.
 */
package com.dralera.android.reading;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralera.base.BaseFragment;
import com.dralera.jlatex.question.QuestionItem;
import com.dralera.widget.WidgetUtils;
import com.dralera.widget.view.SlideLayout;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.OnSpanClickListener;
import unnamed.OnURLImageClickListener;
import unnamed.PhotoDialogFragment;
import unnamed.QuestionRepository;

public class ReadingTaskFragment extends BaseFragment implements
		OnSpanClickListener, OnURLImageClickListener {

	@InjectView(R.id.sliding_layout)
	SlideLayout mSlideLayout;

	@InjectView(R.id.qDesc)
	TextView mQDesc;

	@InjectView(R.id.qControl)
	TextView mQControl;

	@InjectView(R.id.main)
	ArticleLayout articleLayout;

	@InjectView(R.id.viewpager)
	ViewPager mViewPager;

	ReadingPagerAdapter adapter;

	/**
	 * Replaced in onViewCreated by the "reading-q-type" argument, which Bundle.getInt reads as 0
	 * when the key is absent.
	 */
	int questionType = 2;

	public static ReadingTaskFragment newInstance(Bundle args) {
		ReadingTaskFragment fragment = new ReadingTaskFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reading_task, container,
				false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ReadingTaskPageListener l = new ReadingTaskPageListener(this);
		// The adapter must exist before loadQuestions runs, because that method calls into it
		// first.
		adapter = new ReadingPagerAdapter(getChildFragmentManager(), new ReadingTaskNavigator(this));
		mViewPager.setAdapter(adapter);
		mViewPager.addOnPageChangeListener(l);
		mViewPager.requestDisallowInterceptTouchEvent(true);
		mViewPager.setVerticalScrollBarEnabled(false);
		WidgetUtils.setupView(mViewPager);

		String qid = getArguments().getString("qid");
		questionType = getArguments().getInt("reading-q-type");
		loadQuestions(qid);
	}

	private void maybeShowComprehensionDialog(int position) {
		// The dialog is considered only when adapter.isFirstAnswered() holds and this is the last
		// page. It is posted with a 300 ms delay only if the shared-preferences flag is still
		// false, no "reading-result" fragment exists, this fragment is visible and the activity is
		// not finishing.
		if (adapter.isFirstAnswered() && position == adapter.getQuestions().size() - 1) {
			String TAG = "DialogScreenFragment";
			SharedPreferences sp = getActivity()
					.getSharedPreferences(TAG, Context.MODE_PRIVATE);
			boolean showReading = sp.getBoolean("tag_reading_comprehension",
					false);
			if (!showReading) {
				if (getActivity().getSupportFragmentManager().findFragmentByTag("reading-result") == null && isVisible()) {
					android.support.v4.app.FragmentManager fm = getChildFragmentManager();
					if (fm != null && !getActivity().isFinishing()) {
						Bundle args = new Bundle();
						args.putString("tag-type", "tag_reading_comprehension");
						Runnable comprehensionRunnable = new BlurDialogRunnable(
								this, args, fm);
						postRunnableDelayed(comprehensionRunnable, 300L);
					}
				}
			}
		}
	}

	public void loadQuestions(String qid) {
		// Returns the adapter to all questions before the new ones are set.
		adapter.switchToAll();
		JSONObject qObject = unnamed.QuestionLoader.getQuestionObject(qid);
		Logger.logError("qid->" + qid);
		Gson gson = new Gson();
		com.dralera.jlatex.question.Article article = gson.fromJson(
				qObject.toString(), com.dralera.jlatex.question.Article.class);
		article.questionType = questionType;
		articleLayout.setQuestion(article);
		articleLayout.smoothScrollTo(0, 0);
		articleLayout.setOnSpanClickListener(this);
		articleLayout.setOnURLImageClickListener(this);
		articleLayout.setHighlightDisabled(false);
		// Only the parsing of children and the panel setup run inside the try. A JSONException is
		// printed, and any other exception shows an error toast.
		try {
			JSONArray jArray = qObject.getJSONArray("children");
			adapter.setQuestions(QuestionRepository
					.parseQuestions(jArray, questionType));
			// Type 4 sets the panel height to zero and hides its control. Other types return to
			// the first page and, if the panel is collapsed, expand it and relabel the control.
			if (questionType == 4) {
				mSlideLayout.setPanelHeight(0);
				mQControl.setVisibility(View.GONE);
				updateQuestionCounter(0);
			} else {
				mViewPager.setCurrentItem(0);
				updateQuestionCounter(0);
				if (mSlideLayout != null && mSlideLayout.isCollapsed()) {
					mSlideLayout.expand();
					collapsePanel();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			showLongToast("出错了");
		}
	}

	@OnClick(R.id.qControl)
	public void showDrag(View v) {
		Logger.logError();
		if (mSlideLayout != null) {
			mSlideLayout.toggle();
			// State is read after toggle, so the label offers the action opposite to the new
			// state.
			if (mSlideLayout.isCollapsed()) {
				expandPanel();
			} else {
				collapsePanel();
			}
		}
	}

	/**
	 * Changes only the control's text and end icon so they offer collapsing; callers set the
	 * panel's own state.
	 */
	private void collapsePanel() {
		mQControl.setText("收起");
		Drawable drawable = WidgetUtils.getDrawable(getActivity(),
				R.drawable.q_close);
		mQControl.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
				null);
	}

	private void expandPanel() {
		mQControl.setText("展开");
		Drawable drawable = WidgetUtils.getDrawable(getActivity(),
				R.drawable.q_open);
		mQControl.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
				null);
	}

	/**
	 * A report is shown only through ReadingComprehensionActivity; any other host just logs.
	 */
	public void submitAnswers(boolean handIn) {
		ArrayList<QuestionItem> questions = adapter.getQuestions();
		Bundle args = new Bundle();
		args.putBoolean("hand_in", handIn);
		args.putString("qid", getArguments().getString("qid"));
		args.putParcelableArrayList("reading-parameter", questions);
		android.support.v4.app.FragmentActivity activity = getActivity();
		if (activity instanceof ReadingComprehensionActivity) {
			((ReadingComprehensionActivity) activity)
					.showReport(args);
		} else {
			Logger.logError("get a error activity");
		}
	}

	/**
	 * -3 and -2 switch the adapter to all or to incorrect questions and go to page 0. -1 returns
	 * early and skips the panel expansion at the end. Any other value is a page index.
	 */
	public void onItemSelected(int position) {
		switch (position) {

		case -3:
			adapter.switchToAll();
			mViewPager.setCurrentItem(0);
			updatePanelHeight(position);
			break;
		case -2:
			adapter.switchToIncorrect();
			mViewPager.setCurrentItem(0);
			updatePanelHeight(position);
			break;

		// 不做处理
		case -1:
			return;
		// 跳转到对应题目
		default:
			// One submitted question is enough to refresh the adapter once and apply the taller
			// type-4 height before moving to the page.
			for (QuestionItem it : adapter.getQuestions()) {
				if (it.submitted) {
					Logger.logDebug("已经做完试卷,刷新一次布局");
					adapter.notifyDataSetChanged();
					updatePanelHeight(-1);
					break;
				}
			}
			mViewPager.setCurrentItem(position);
			break;
		}
		if (questionType != 4) {
			if (mSlideLayout.isCollapsed()) {
				mSlideLayout.expand();
				collapsePanel();
			}
		}
	}

	/**
	 * Only type 4 is affected: 165 dp for a non-negative position and 240 dp for a negative one,
	 * so at a density of 3.0 a value of -1 gives 720 px.
	 */
	private void updatePanelHeight(int position) {
		if (questionType == 4) {
			int height = 165;
			if (position < 0) {
				height = 240;
			}
			int questionHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, height, getResources()
							.getDisplayMetrics());
			mSlideLayout.setPanelHeight(questionHeight);
			mQControl.setVisibility(View.GONE);
			collapsePanel();
		}
	}

	public void updateQuestionCounter(int position) {
		int index = adapter.getQuestionId(position);
		String number = String.valueOf((index + 1));
		String template = "第" + number + "/" + adapter.getAllCount() + "题";
		SpannableString ss = new SpannableString(template);
		ForegroundColorSpan mSpan = new ForegroundColorSpan(
				getResources().getColor(R.color.text_blur_color));
		// The span starts after the first character and covers only the current number. For
		// "第12/20题" it spans indices 1 to 3, the digits 12, and leaves the total uncolored.
		ss.setSpan(mSpan, 1, number.length() + 1,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		mQDesc.setText(ss);
	}

	@Override
	public void onSpanClick(int x, int y, int position, String content) {
		Logger.logError("x->" + x + "   y->" + y + "  position->" + position
				+ "  content->" + content);
		ArrayList<QuestionItem> mQuestions = adapter.getQuestions();
		// Span positions outside the adapter's current question list are ignored.
		if (position >= 0 && position < mQuestions.size()) {
			if (questionType == 4) {
				// This runs only while highlighting is enabled. The next call disables it, so
				// later taps skip this step until loadQuestions enables highlighting again.
				if (!articleLayout.isHighlightDisabled()) {
					articleLayout.setHighlightDisabled(true);
					articleLayout.showQuestion(position,
							adapter.getQuestions(), adapter.isIncorrectMode());
				}
				QuestionItem questionItem = mQuestions.get(position);
				// positionOf maps the span position to a page, and -1 leaves the pager where it
				// is.
				int index = adapter.positionOf(position);
				if (index != -1) {
					mViewPager.setCurrentItem(index);
				}
				// The panel is 240 dp for a submitted question and 165 dp otherwise.
				int height = 165;
				if (questionItem.isSubmitted()) {
					height = 240;
				}
				int questionHeight = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, height, getResources()
								.getDisplayMetrics());
				if (mSlideLayout != null)
					mSlideLayout.setPanelHeight(questionHeight);
			} else {
				// Other types use the span position directly as the page index.
				mViewPager.setCurrentItem(position);
				if (mSlideLayout != null)
					if (mSlideLayout.isCollapsed()) {
						mSlideLayout.expand();
						collapsePanel();
					}
			}

		}
	}

	@Override
	public void onURLImageClick(int x, int y, String url) {
		Log.e("ReadingTaskFragment", "x->" + x + "  y->" + y + "  URL->" + url);
		PhotoDialogFragment dialog = PhotoDialogFragment.newInstance(url);
		dialog.show(getChildFragmentManager(), "key-photo-url");
	}

}
