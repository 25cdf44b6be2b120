/*
 * Opens PictureViewActivity for the question's image, passing the question's image URL as
 * "pic_url" and the activity's smallPictureUrl as "pic_small_url".
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;

class OpenPictureListener implements View.OnClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;

	OpenPictureListener(final AnswerQuestionActivity$ExperienceAnswerAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		// The adapter's activity serves both as the intent's context and as the one that starts
		// it.
		Intent picIntent = new Intent(adapter.activity,
				PictureViewActivity.class);
		picIntent.putExtra("pic_url", adapter.activity.question.getImgUrl());
		picIntent.putExtra("pic_small_url", adapter.activity.smallPictureUrl);
		adapter.activity.startActivity(picIntent);
	}
}
