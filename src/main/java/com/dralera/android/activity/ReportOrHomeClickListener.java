/*
 * Handles the options button of an answer row. For one's own answer it opens the activity's
 * solution menu. For someone else's, it builds a header-less ShelfDialog with a report entry and a
 * home page entry, each with an icon, and hands the choice to ReportMenuListener.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;
import com.dralera.android.entity.Comment;
import com.telvivia.apptifen2016.R;

import unnamed.ShelfDialog;

class ReportOrHomeClickListener implements View.OnClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;
	final boolean isMine;
	final Comment answer;
	final int position;

	ReportOrHomeClickListener(AnswerQuestionActivity$ExperienceAnswerAdapter parent,
			boolean b, Comment comment, int position)
	{

		adapter = parent;
		isMine = b;
		answer = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (isMine)
		{
			adapter.activity.showSolutionMenu(true, answer, position);
		}
		else
		{
			// ReportMenuListener receives this same array and compares labels against items[0], so
			// changing the order or text here changes which action runs.
			final String[] items = { "举报答案", "进入他的主页" };
			ShelfDialog dialog = ShelfDialog.create(adapter.activity);
			dialog.hideHeader()
					.setIconItems(
							items,
							new int[] { R.drawable.ic_report_answer,
									R.drawable.ic_home })
					.setListener(new ReportMenuListener(this, items, dialog))
					.show();
		}
	}
}
