/*
 * Toggles an answer row's expandable section, which shows the original question, and keeps the
 * quicklook label and its left icon matched to that state.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter;
import com.dralera.android.activity.AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder;
import com.telvivia.apptifen2016.R;

class ToggleQuickLookListener implements View.OnClickListener
{
	final AnswerQuestionActivity$ExperienceAnswerAdapter adapter;
	final AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder holder;

	ToggleQuickLookListener(final AnswerQuestionActivity$ExperienceAnswerAdapter adapter,
			AnswerQuestionActivity$ExperienceAnswerAdapter$AnswerListViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;

	}

	@Override
	public void onClick(View v)
	{
		// An expanded section is collapsed and the label switches to the view-original text with
		// the chakan icon. A collapsed one is expanded and the label switches to the fold text
		// with the shouhui icon.
		if (holder.expandablelayout.isExpanded())
		{
			holder.quicklook.setCompoundDrawablesWithIntrinsicBounds(// 原题
					adapter.activity.getResources().getDrawable(
							R.drawable.chakan), null, null, null);
			holder.quicklook.setText("查看原题");
			holder.expandablelayout.collapse();
		}
		else
		{
			holder.quicklook.setCompoundDrawablesWithIntrinsicBounds(// 原题
					adapter.activity.getResources().getDrawable(
							R.drawable.shouhui), null, null, null);
			holder.quicklook.setText("收回原题");
			// expand is passed false, while collapse takes no argument.
			holder.expandablelayout.expand(false);
		}
	}
}
