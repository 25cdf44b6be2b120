/*
 * Handles a tap inside a reply of an answer row. Tapping the referenced user opens that user's
 * OthersActivity page, and tapping one's own reply opens the solution menu. Tapping anyone else's
 * reply prepares a reply to it in mode 2, unless a reply target already exists.
 */
package com.dralera.android.activity;

import android.content.Intent;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.ReplyClickListener;

class ReplyOptionListener implements ReplyClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;
	final int position;
	final int size;

	ReplyOptionListener(final AnswerQuestionActivity$ExperienceAnswerAdapter adapter, int position,
			int size)
	{
		this.adapter = adapter;
		this.position = position;
		this.size = size;
	}

	@Override
	public void onReplyClick(final Comment answer, boolean atUser)
	{
		if (atUser)
		{
			Intent intent = new Intent(adapter.activity, OthersActivity.class);
			intent.putExtra("tag-target", answer);
			adapter.activity.startActivity(intent);
		}
		else if (adapter.activity.isCurrentUser(answer.getUserCode()))
		{
			adapter.activity.showSolutionMenu(false, answer, position);

		}
		else
		{
			// replyIndex comes from the size given at construction, not from position: size 7
			// gives (7 - 1) / 2 = 3, and size 1 gives 0. It is set before the null check, so it
			// changes even when no new reply starts.
			adapter.activity.replyIndex = (size - 1) / 2;
			// An existing replySolution is left untouched, so a second tap on another reply does
			// not replace the first target.
			if (adapter.activity.replySolution == null)
			{
				adapter.activity.replySolution = new Comment();
				adapter.activity.replySolution.setAtUserCode(answer
						.getUserCode());
				adapter.activity.replySolution.setAtUserName(answer
						.getUserName());
				adapter.activity.replySolution.setAtContent(answer.getContent());
				adapter.activity.replySolution.setImgUrl(answer.getImgUrl());
				adapter.activity.replySolution.setSolutionId(answer
						.getSolutionId());
				adapter.activity.mode = 2;//当前评论的回复状态
				adapter.activity.showInput();
				adapter.activity.showEditMode();
				adapter.activity.mention(adapter.activity.replySolution
						.getAtUserName());
			}
		}
	}
}
