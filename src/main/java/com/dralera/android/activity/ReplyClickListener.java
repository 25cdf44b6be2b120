/*
 * Starts a reply to the question from an answer row. It puts the answer screen into reply mode 1,
 * records the row position as replyIndex, shows the input and edit mode, and mentions the answer's
 * author.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;
import com.dralera.android.entity.Comment;

class ReplyClickListener implements View.OnClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;
	final boolean enabled;
	final int position;

	final Comment answer;

	ReplyClickListener(final AnswerQuestionActivity$ExperienceAnswerAdapter adapter, boolean b,
			int position, Comment answer)
	{
		this.adapter = adapter;
		enabled = b;
		this.position = position;
		this.answer = answer;
	}

	@Override
	public void onClick(View v)
	{
		// The test is inverted: only a false flag at construction lets a click act; a true flag
		// makes it do nothing.
		if (!enabled)
		{
			adapter.activity.mode = 1;//题目当前的回复模式
			adapter.activity.replyIndex = position;
			adapter.activity.showInput();
			adapter.activity.showEditMode();
			adapter.activity.mention(answer.getUserName());
		}
	}
}
