package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.dralera.android.fragment.AnswerExperienceFragment;
import com.dralera.base.BaseActivity;
import com.telvivia.apptifen2016.R;

/**
 * Thread of a community experience post: hosts AnswerExperienceFragment, which reads the post
 * from this screen's intent ("q-answer-tag") and fills the toolbar's menu.
 */
public class AnswerExperienceActivity extends BaseActivity {

	private static final String FRAGMENT_TAG = "experience";

	private AnswerExperienceFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_experience);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("回答");
		toolbar.setLogoDescription("回答");
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(R.drawable.back_btn_selector);
		toolbar.setNavigationOnClickListener(new AnswerExperienceBackListener(this));

		if (savedInstanceState == null) {
			fragment = new AnswerExperienceFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.answer_experience_content, fragment, FRAGMENT_TAG)
					.commit();
		} else {
			fragment = (AnswerExperienceFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		}
	}

	/**
	 * The fragment closes an open picture first and hands the post back to the caller.
	 */
	@Override
	public void goBack() {
		if (fragment != null) {
			fragment.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean shouldSkipPageTracking() {
		return false;
	}
}
