/*
 * Forwards a click on an answer row's zan view to the activity's toggleZan, together with the row
 * position and that view.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;
import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder;

import unnamed.Logger;

class ZanClickListener implements View.OnClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;
	final boolean enabled;
	final int position;
	final AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder holder;

	ZanClickListener(final AnswerQuestionActivity$ExperienceAnswerAdapter adapter, boolean b,
			int position, AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder holder)
	{
		this.adapter = adapter;
		enabled = b;
		this.position = position;
		this.holder = holder;

	}

	@Override
	public void onClick(View v)
	{
		Logger.logDebug("zan clicked");
		// As in ReplyClickListener, only a false flag at construction lets the click act. The
		// debug log above is written for every click, including ignored ones.
		if (!enabled)
		{
			adapter.activity.toggleZan(position, holder.zan);
		}
	}
}
