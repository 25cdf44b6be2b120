/*
 * Acts on the menu that ReportOrHomeClickListener shows for another user's answer. The first item
 * opens a ReportDialog filled from that answer and kept in the activity's pausableView field. Any
 * other item opens the author's OthersActivity page. The menu is dismissed in either case.
 */
package com.dralera.android.activity;

import android.content.Intent;

import com.dralera.android.view.ReportDialog;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class ReportMenuListener implements DialogActionListener
{
	final ReportOrHomeClickListener outer;
	
	final String[] items;
	final ShelfDialog dialog;

	ReportMenuListener(ReportOrHomeClickListener outer, String[] items,
			ShelfDialog dialog)
	{
		this.outer = outer;
		this.items = items;
		this.dialog = dialog;
		
	}

	@Override
	public void onAction(int position, String action)
	{
		// Choices are matched against items[0] by text rather than by position, so the array
		// passed in must hold the report entry first.
		if (action.equals(items[0]))
		{
			// The dialog is shown first and filled afterwards: user name, content, problem id and
			// kemu, with report type 6.
			outer.adapter.activity.pausableView = new ReportDialog(
					outer.adapter.activity, outer.answer.getUserCode());
			outer.adapter.activity.pausableView.show2();
			outer.adapter.activity.pausableView
					.onSelectionChanged(outer.answer.getUserName());
			outer.adapter.activity.pausableView
					.setQuestionId(outer.answer.getContent());
			outer.adapter.activity.pausableView
					.setQuestionNo(outer.answer.getProblemId());
			outer.adapter.activity.pausableView
					.setChapter(outer.answer.getKemu());
			outer.adapter.activity.pausableView.setReportType(6);
		}
		else
		{
			Intent intent = new Intent(outer.adapter.activity,
					OthersActivity.class);
			intent.putExtra("tag-target", outer.answer);
			outer.adapter.activity.startActivity(intent);
		}
		dialog.dismiss();
	}
}
