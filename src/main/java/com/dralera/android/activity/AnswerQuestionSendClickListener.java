/*
 * Debounced click handler that passes the clicked view to AnswerQuestionActivity.sendAnswer. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnswerQuestionSendClickListener extends DebouncingOnClickListener {
	final AnswerQuestionActivity$$ViewInjector injector;
	final AnswerQuestionActivity target;

	AnswerQuestionSendClickListener(AnswerQuestionActivity$$ViewInjector injector, AnswerQuestionActivity target) {
		super();
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.sendAnswer(view);
	}
}
