/*
 * Hides the answer screen's soft keyboard when the attached view is clicked. The adapter is held
 * only to reach its activity.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;

class RefreshClickListener implements View.OnClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;

	RefreshClickListener(final AnswerQuestionActivity$ExperienceAnswerAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.activity.hideKeyboard();
	}
}
