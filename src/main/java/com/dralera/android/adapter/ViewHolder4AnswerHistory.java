/*
 * Holds the text views of one answer-history row, filled by ButterKnife through the matching
 * generated injector when the holder is built.
 */
package com.dralera.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.telvivia.apptifen2016.R;

/**
 * Cached ViewHolder for AnswerHistroy
 *
 */
class ViewHolder4AnswerHistory extends RecyclerView.ViewHolder {

	/**
	 * Every field is marked optional, so a row layout may leave out any of these ids and the field
	 * stays null.
	 */
	@InjectView(R.id.qTag)
	@Optional
	TextView qTag;
	@InjectView(R.id.qTime)
	@Optional
	TextView qTime;
	@InjectView(R.id.qContent)
	@Optional
	TextView qContent;
	@InjectView(R.id.qReply)
	@Optional
	TextView qReply;
	@InjectView(R.id.tv_title)
	@Optional
	TextView tv_title;

	public ViewHolder4AnswerHistory(View view) {
		super(view);
		ButterKnife.inject(ViewHolder4AnswerHistory.this, view);
	}

}
