/*
 * Opens the daily question in QuestionDetail when its view is clicked. It marks the daily question
 * read, then passes the question id, a fixed title, the description and the current stage.
 * Afterwards it reports a click event tagged by whether the question is an old one.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.QuestionDetail;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DailyQuestions;
import unnamed.EventReporter;

class DailyQuestionClickListener implements View.OnClickListener {
	final HomeFragment fragment;
	final JSONObject question;
	final String description;
	final boolean oldQuestion;

	DailyQuestionClickListener(HomeFragment fragment, JSONObject question, String description, boolean oldQuestion) {
		this.fragment = fragment;
		this.question = question;
		this.description = description;
		this.oldQuestion = oldQuestion;
	}

	@Override
	public void onClick(View v) {
		DailyQuestions.markDailyRead();
		Bundle bundle = new Bundle();
		bundle.putString("qid", question.optString("id"));
		bundle.putString("title", "每日一题");
		bundle.putString("description", description);
		bundle.putInt("flag-type", 6);
		// 1 when the stage controller is on the first kemu, otherwise 2.
		bundle.putInt("pageKemu",
			      AppSettings.stageController.isFirstKemu() ? 1 : 2);
		Intent intent = new Intent(fragment.getActivity(), QuestionDetail.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
		EventReporter.logAndReportEvent("behavior", "click",
						oldQuestion ? "daily-question-old" : "daily-question-new");
	}
}
