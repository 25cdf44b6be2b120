/*
 * Opens today's daily question in the question detail screen when the banner card is tapped. It
 * marks the question read first, then reports whether it had already been read.
 */
package com.dralera.android.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.QuestionDetail;

import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DailyQuestions;
import unnamed.EventReporter;

class DailyQuestionClickListener implements View.OnClickListener {
	final JSONObject question;
	final String description;
	final BannerPagerAdapter adapter;
	final boolean hasRead;

	DailyQuestionClickListener(BannerPagerAdapter adapter, JSONObject question, String description, boolean hasRead) {
		this.adapter = adapter;
		this.question = question;
		this.description = description;
		this.hasRead = hasRead;
	}
	@Override
	public void onClick(View view) {
		DailyQuestions.markDailyRead();
		Bundle bundle = new Bundle();
		bundle.putString("qid", question.optString("id"));
		bundle.putString("title", "每日一题");
		bundle.putString("description", description);
		bundle.putInt("flag-type", 6);
		// Page subject 1 is sent during the first stage and 2 otherwise.
		bundle.putInt("pageKemu",
				AppSettings.stageController.isFirstStage() ? 1 : 2);

		Intent intent = new Intent(adapter.activity, QuestionDetail.class);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
		// hasRead was captured when the card was bound, so the event shows the read state from
		// before this tap.
		EventReporter.logAndReportEvent("behavior", "click", hasRead ? "daily-question-old" : "daily-question-new");
	}
}
