/*
 * Click listener that sends every click on its view to the owning answer-experience activity's
 * goBack method.
 */
package com.dralera.android.activity;

import android.view.View;

class AnswerExperienceBackListener implements View.OnClickListener {
	final AnswerExperienceActivity activity;

	AnswerExperienceBackListener(AnswerExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.goBack();
	}
}
