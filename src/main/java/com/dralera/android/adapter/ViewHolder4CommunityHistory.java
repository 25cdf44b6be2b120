/*
 * Caches the unread dot, avatar, name, time and content views of one community notification row.
 * ButterKnife injects them when CommunityHistoryAdapter creates the holder.
 */
package com.dralera.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.telvivia.apptifen2016.R;

/**
 * Cached ViewHolder for CommunityHistroy
 * 
 */
class ViewHolder4CommunityHistory extends RecyclerView.ViewHolder {
	/**
	 * The adapter shows this for unread messages and hides it for read ones.
	 */
	@InjectView(R.id.pointflag)
	@Optional
	View pointFlag;

	@InjectView(R.id.qHead)
	@Optional
	ImageView qHead;

	@InjectView(R.id.qName)
	@Optional
	TextView qName;

	@InjectView(R.id.qTime)
	@Optional
	TextView qTime;

	@InjectView(R.id.qContent)
	@Optional
	TextView qContent;

	public ViewHolder4CommunityHistory(View view) {
		super(view);
		ButterKnife.inject(ViewHolder4CommunityHistory.this, view);
	}

}
