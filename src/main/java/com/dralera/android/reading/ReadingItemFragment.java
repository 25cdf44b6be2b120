/*
 * Shows one question of a reading task: the passage, up to four choices, a line with the correct
 * answer, a gist and an analysis, and lets the user pick a choice. The QuestionItem comes from the
 * arguments in onCreate and is drawn in onViewCreated. updateIcons then changes it in place when a
 * choice is clicked and passes it to the optional BundleTransform callback. performClick turns a
 * clicked text or icon into its index. When updateIcons is called with nulls, it redraws every
 * icon from the stored answer state.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.dralera.base.BaseFragment;
import com.dralera.jlatex.LatexView;
import com.dralera.jlatex.question.Choice;
import com.dralera.jlatex.question.QuestionItem;
import com.dralera.jlatex.question.Solution;
import com.dralera.widget.WidgetUtils;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleTransform;
import unnamed.Logger;
import unnamed.OnURLImageClickListener;
import unnamed.PhotoDialogFragment;
import unnamed.ThemeIconDrawer;

public class ReadingItemFragment extends BaseFragment implements
		OnURLImageClickListener {

	@InjectView(R.id.article)
	LatexView article;

	@InjectView(R.id.answerDesc)
	TextView answerDesc;

	@InjectView(R.id.gistDesc)
	LatexView gistDesc;

	@InjectView(R.id.gistTag)
	View gistTag;

	@InjectView(R.id.analysisDesc)
	LatexView analysisDesc;

	@InjectView(R.id.analysis)
	View analysisLayout;

	protected QuestionItem question;
	/**
	 * Label of the choice whose id equals the first correct answer. It stays null until
	 * onViewCreated finds one, and icons are matched to it through their content descriptions.
	 */
	String correctAnswer;
	@InjectViews( { R.id.layoutA, R.id.layoutB, R.id.layoutC, R.id.layoutD })
	List<View> mLayouts;

	@InjectViews( { R.id.textA, R.id.textB, R.id.textC, R.id.textD })
	List<LatexView> mTexts;

	@InjectViews( { R.id.iconA, R.id.iconB, R.id.iconC, R.id.iconD })
	List<ImageView> mIcons;

	/**
	 * Holds a choice id, not a list position: it is set from the first entry of correctAnswers and
	 * compared with Choice.id. It stays -1 when there are no correct answers.
	 */
	int selectedIndex = -1;
	private BundleTransform callback;

	public static ReadingItemFragment newInstance(Bundle bundle,
			BundleTransform callback) {
		ReadingItemFragment fragment = new ReadingItemFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
			// The callback is attached only when a bundle is given, so a null bundle leaves the
			// fragment with neither arguments nor callback.
			fragment.setCallback(callback);
		}
		return fragment;
	}

	private void setCallback(BundleTransform callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		question = args.getParcelable("reading-parameter");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is chosen by question type, and both layouts must contain every id the
		// injector requires.
		View view = inflater
				.inflate(question.type == 2 ? R.layout.fragment_reading_item
						: R.layout.fragment_fill_in_item, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WidgetUtils.setupView(view);
		article.setQuestionType(question.type);

		view.setVerticalScrollBarEnabled(false);
		if (TextUtils.isEmpty(question.content)) {
			article.setVisibility(View.GONE);
		} else {
			article.setText(question.content);
		}
		article.setOnURLImageClickListener(this);

		// The answer line is built as one spannable: a fixed prefix, then the correct label in
		// color, then, once submitted, a note on the user's own answer.
		final SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("正确答案是");
		final ArrayList<Integer> mAnswers = question.correctAnswers;
		int aSize = mAnswers.size();
		final ArrayList<Choice> mChoices = question.choices;
		if (aSize > 0)
			selectedIndex = mAnswers.get(0);
		// A 7 dp margin converted to pixels for this screen; at a density of 2.0 it becomes 14 px.
		int mask = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 7, getResources()
						.getDisplayMetrics());
		final int size = mChoices.size();
		// Only choices whose id equals selectedIndex are appended. If several share that id, each
		// label is appended and correctAnswer ends as the last one.
		for (Choice choice : mChoices) {
			if (selectedIndex == choice.id) {
				correctAnswer = choice.label;
				ForegroundColorSpan mSpan = new ForegroundColorSpan(
						0xFF00CC9C);
				int start = sb.length();
				int end = start + choice.label.length();
				sb.append(choice.label);
				sb.setSpan(mSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		// There are exactly four rows. Rows past the number of choices are hidden, so with two
		// choices rows C and D are GONE, and any choice beyond the fourth is not shown.
		for (int i = 0; i < 4; i++) {
			View mLayout = mLayouts.get(i);
			if (i >= 0 && i < size) {
				mLayout.setVisibility(View.VISIBLE);
				LatexView mText = mTexts.get(i);
				Choice choice = mChoices.get(i);
				mText.setText(choice.content);
				mText.setTag(choice);
				mText.setOnURLImageClickListener(this);
				mText.setPadding(0, 0, 0, 0);
				mText.setHorizontallyScrolling(false);
				LatexMarginRunnable runnable = new LatexMarginRunnable(this,
						mText, mask);
				postRunnable(runnable);
			} else {
				mLayout.setVisibility(View.GONE);
			}
		}

		// This must run after correctAnswer is set above, because the initial icon states are
		// compared against it.
		updateIcons(null, null);

		if (question.isSubmitted()) {
			if (question.userAnswer == null) {
				sb.append(",你没作答");
			} else {
				if (question.isCorrect()) {
					sb.append(",回答正确");
				} else {
					sb.append(",你的回答是");
					int start = sb.length();
					sb.append(question.userAnswer);
					sb.setSpan(
							new ForegroundColorSpan(0xFFFF7373),
							start,
							start + question.userAnswer.length(),
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}

		}
		answerDesc.setText(sb);
		String gistString = question.gist;
		if (TextUtils.isEmpty(gistString)) {
			gistTag.setVisibility(View.GONE);
			gistDesc.setVisibility(View.GONE);
		} else {
			gistTag.setVisibility(View.VISIBLE);
			gistDesc.setVisibility(View.VISIBLE);
			gistDesc.setText(gistString);
		}
		final ArrayList<Solution> mSolutions = question.solutions;
		// Requires at least one solution; only the first one's content is shown.
		analysisDesc.setText(mSolutions.get(0).content);
		analysisLayout.setVisibility(question.showAnalysis ? View.VISIBLE : View.GONE);
	}

	/**
	 * 两种状态: 1.答题模式(判断是回答正确还是做错)
	 * 2.回答模式，（如果回答正确，加粗正确的对勾，如果回答错误用X标示，灰色，并加粗正确答案的对勾）
	 * 
	 */
	public void updateIcons(ImageView mIcon, TextView mText) {
		// With null arguments the icons are redrawn from question state alone. Each icon's content
		// description serves as its label and is compared with correctAnswer and userAnswer.
		if (mIcon == null || mText == null) { // 回答模式
			if (question.userAnswer == null) { // 还未作答
				boolean answered = question.isSubmitted();
				for (ImageView it : mIcons) {
					if (correctAnswer != null
							&& correctAnswer.equalsIgnoreCase(it
									.getContentDescription().toString())
							&& answered) {
						ThemeIconDrawer.applyIcon(it, 3);
					} else {
						ThemeIconDrawer.applyIcon(it, 1);
					}
				}
			} else { // 已经作答
				if (question.isSubmitted()) { // 已经回答
					for (ImageView it : mIcons) {
						String tag = String.valueOf(it.getContentDescription());
						if (question.isCorrect()) {
							if (tag.equalsIgnoreCase(question.userAnswer))
								ThemeIconDrawer.applyIcon(it, 3);
							else
								ThemeIconDrawer.applyIcon(it, 1);
						} else {
							// A wrong answer uses three states: one for the user's pick, one for
							// the correct label and the default for the rest.
							if (tag.equalsIgnoreCase(question.userAnswer))
								ThemeIconDrawer.applyIcon(it, 5);
							else if (tag.equalsIgnoreCase(correctAnswer)) {
								ThemeIconDrawer.applyIcon(it, 3);
							} else {
								ThemeIconDrawer.applyIcon(it, 1);
							}
						}
					}
				} else { // 正在回答
					for (ImageView it : mIcons) {
						String tag = String.valueOf(it.getContentDescription());
						// This comparison is case-sensitive, unlike the ignore-case matches used
						// after submission.
						if (question.userAnswer.equals(tag))
							ThemeIconDrawer.applyIcon(it, 2);
						else
							ThemeIconDrawer.applyIcon(it, 1);
					}
				}
			}
		} else { // 答题模式
			// Once the question is submitted, clicks change nothing and no callback is sent.
			if (!question.isSubmitted()) {
				for (ImageView it : mIcons) {
					if (it != mIcon) {
						ThemeIconDrawer.applyIcon(it, 1);
					} else {
						Object tag = mText.getTag();
						if (tag instanceof Choice) {
							question.userChoiceId = ((Choice) tag).id;
							question.userChoiceContent = ((Choice) tag).content;
						}
						question.userAnswer = String.valueOf(it.getContentDescription());
						// equalsIgnoreCase returns false for a null correctAnswer, so a question
						// with no known correct label is recorded as answered wrongly.
						question.answeredCorrectly = question.userAnswer
								.equalsIgnoreCase(correctAnswer);
						ThemeIconDrawer.applyIcon(it, 2);
					}
				}
				// The updated question is handed to the callback under the key "call-back".
				if (callback != null) {
					Bundle args = new Bundle();
					args.putParcelable("call-back", question);
					callback.transform(args);
				}
			}
		}
	}

	@OnClick( { R.id.iconA, R.id.iconB, R.id.iconC, R.id.iconD, R.id.textA,
			R.id.textB, R.id.textC, R.id.textD })
	public void performClick(View v) {
		// The text and icon of one choice map to the same index, 0 to 3, matching the list order
		// the injector builds. An unknown id leaves position at 0.
		int position = 0;
		switch (v.getId()) {
		case R.id.iconA:
		case R.id.textA:
			position = 0;
			break;
		case R.id.iconB:
		case R.id.textB:
			position = 1;
			break;
		case R.id.iconC:
		case R.id.textC:
			position = 2;
			break;
		case R.id.iconD:
		case R.id.textD:
			position = 3;
			break;
		}
		Object tag = mTexts.get(position).getTag();
		Logger.logError("index:" + position + "  tag: "
				+ (tag == null ? "null" : tag.toString()));
		updateIcons(mIcons.get(position), mTexts.get(position));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onURLImageClick(int x, int y, String url) {
		Log.e("ReadingItemFragment", "x->" + x + "  y->" + y + "  URL->" + url);

		PhotoDialogFragment dialog = PhotoDialogFragment.newInstance(url);
		dialog.show(getChildFragmentManager(), "key-photo-url");
	}

}
