/*
 * Handles an action from the submodule ShelfDialog. The dialog is dismissed for every action, and
 * only action 3 starts ExerciseActivity for the chosen submodule, after reporting a start-exe
 * event.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.entity.Subject;

import unnamed.DialogActionListener;
import unnamed.EventReporter;
import unnamed.Logger;
import unnamed.ShelfDialog;

class SubmoduleClickCallback implements DialogActionListener {
	final HomeFragment fragment;
	final ShelfDialog dialog;
	final Subject entity;

	SubmoduleClickCallback(HomeFragment fragment, ShelfDialog dialog, Subject entity) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.entity = entity;
	}

	@Override
	public void onAction(int which, String content) {
		dialog.dismiss();
		if (which == 3) { // 弹出窗口，点击后打开ExerciseActivity
			Logger.logDebug("clickContent is " + content);
			Intent intent = new Intent(fragment.getActivity(), ExerciseActivity.class);
			Bundle bundle = new Bundle();
			// Fixed exercise settings are flag-type 2, task_type 27, subtype 3 and shouldFetch
			// true; content serves as both module name and title, and the subject's index as
			// pageKemu.
			bundle.putInt("flag-type", 2);
			bundle.putInt("task_type", 27);
			bundle.putString("module_name", content);
			bundle.putBoolean("shouldFetch", true);
			bundle.putString("title", content);
			bundle.putInt("pageKemu", entity.getIndex());
			bundle.putInt("subtype", 3);
			intent.putExtras(bundle);
			EventReporter.logAndReportEvent("start-exe", "submodule", content);
			fragment.startActivity(intent);
		}
	}
}
