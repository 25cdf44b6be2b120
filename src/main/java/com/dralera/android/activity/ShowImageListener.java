/*
 * Opens the photo viewer for an answer's attached image, passing the clicked view, the drawable in
 * the row's answerimage view and the answer's image URL.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;
import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder;
import com.dralera.android.entity.Comment;

class ShowImageListener implements View.OnClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;
	final AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder holder;

	final Comment answer;

	ShowImageListener(final AnswerQuestionActivity$ExperienceAnswerAdapter adapter,
			AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder holder, Comment answer)
	{
		this.adapter = adapter;
		this.holder = holder;
		this.answer = answer;
	}

	@Override
	public void onClick(View v)
	{

		// The drawable is read at click time, not when the listener is built, so it is whatever
		// image the row holds at that moment.
		adapter.activity.openPhotoViewer(v,
				holder.answerimage.getDrawable(), answer.getImgUrl());
	}
}
