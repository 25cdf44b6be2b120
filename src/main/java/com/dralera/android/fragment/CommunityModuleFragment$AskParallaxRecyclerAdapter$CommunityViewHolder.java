/*
 * Holds the views of one community list row together with the adapter that created it. The
 * constructor passes the row to the base holder, keeps the adapter, then injects the annotated
 * views, so every field is set before the adapter binds data. Each binding is optional, so a field
 * stays null when the row layout lacks its id.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.telvivia.apptifen2016.R;

class CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder extends RecyclerView.ViewHolder {
	
	@InjectView(R.id.qTime) @Optional TextView qTime;
	@InjectView(R.id.qTitle) @Optional TextView qTitle;
	@InjectView(R.id.qHead)@Optional ImageView qHead;
	@InjectView(R.id.qName) @Optional TextView qName;
	@InjectView(R.id.qContent) @Optional TextView qContent;
	@InjectView(R.id.qTag) @Optional TextView qTag;
	@InjectView(R.id.qImage) @Optional ImageView qImage;
	@InjectView(R.id.qReply) @Optional TextView qReply;
	@InjectView(R.id.layout_content) @Optional View layout_content;
	
	final CommunityModuleFragment$AskParallaxRecyclerAdapter adapter;
	
	public CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(final CommunityModuleFragment$AskParallaxRecyclerAdapter adapter , View itemView) {
		super(itemView);
		this.adapter = adapter;
		ButterKnife.inject(this, itemView);
	}

}
