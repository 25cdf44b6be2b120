package com.dralera.android.activity;

import unnamed.ExerciseActivity2;

/**
 * One question with its analysis, or the questions of a list paged from the one opened:
 * "flag-type" 6 the daily question, 30 the practice history, 31 the favourites, 32 the wrong
 * questions, with "qid", "qIndex" and "pageKemu" (see ExerciseActivity2).
 */
public class QuestionDetail extends ExerciseActivity2 {

	/**
	 * The page file follows the current night mode setting.
	 */
	@Override
	public String getPageName2() {
		return isNightMode() ? "test_night.html" : "test_light.html";
	}

	/**
	 * The "title" extra.
	 */
	@Override
	public String getDefaultTitle() {
		return extras == null ? "" : extras.getString("title");
	}
}
