/*
 * Lists the questions a given user asked or answered. onCreate reads the question type and the
 * user from the intent, titles the toolbar to match, and on first creation puts an
 * OthersQuestionFragment for that user code and type into the container.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.entity.Comment;
import com.dralera.android.fragment.OthersQuestionFragment;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

public class OthersQuestionsActivity extends BaseActivity {
	@InjectView(R.id.toolbar)
	Toolbar mToolBar;
	private Comment target;
	private int questionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others_questions);
		ButterKnife.inject(this);

		Intent intent = getIntent();
		// A missing extra defaults to 1, the asked list.
		questionType = intent.getIntExtra("type_of_question",
				1);
		// Must be present on first creation, since the fragment is built from its user code.
		target = (Comment) intent.getSerializableExtra("AskAndAnswer");

		String title;
		// Any value other than 2 falls back to the asked title, so 3 shows "问过的问题".
		switch (questionType) {
		case 1:
			title = "问过的问题";
			break;
		case 2:
			title = "答过的问题";
			break;
		default:
			title = "问过的问题";
		}

		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle(title);
		mToolBar.setLogoDescription(title);
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		mToolBar.setNavigationOnClickListener(new OthersQuestionsCloseListener(
				this));

		// Runs only on first creation; after recreation the fragment the container already
		// holds is kept.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.container,
							OthersQuestionFragment.newInstance(
									target.getUserCode(), questionType)).commit();
		}
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}

}
