/*
 * Feeds the fragment's problem list into a RecyclerView. Row count and row data come straight from
 * the fragment's problems list, so the fragment must notify this adapter after changing it. Each
 * row is inflated from the community item layout into a holder. bindProblem then fills in the
 * text, an optional solved badge built from the fragment's icon and sizes, and an optional cropped
 * image. It also attaches click listeners that receive this adapter.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.Comment;
import com.telvivia.apptifen2016.R;

import unnamed.ImageLoaderHelper;

class CommunityModuleFragment$AskParallaxRecyclerAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		
	/**
	 * Source of the list and of the icon, screen width and image sizes; the fragment builds this
	 * adapter in onViewCreated only after computing those values.
	 */
	final CommunityModuleFragment fragment;

	CommunityModuleFragment$AskParallaxRecyclerAdapter(CommunityModuleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder = (CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder) viewHolder;
		bindProblem(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createCommunityViewHolder(viewGroup , i);
	}

	public void bindProblem(CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder, int position) {
		int size = fragment.problems.size();
		// Shows the content area only while the list holds items.
		if (size == 0) {
			holder.layout_content.setVisibility(View.GONE);
		} else
			holder.layout_content.setVisibility(View.VISIBLE);
		Comment comment = fragment.problems.get(position);
		String type = comment.getProblemType();
		ImageLoaderHelper.displayHeadIcon(holder.qHead,comment.getHeadIcon());
		holder.qName.setText(comment.getUserName());
		holder.qTime.setText(comment.getTime());
		// Rows of type "timu" show only the title line, filled with the content and tagged with
		// getKemu; any other type shows both title and content, tagged with getTag.
		if ("timu".equals(type)) {
			holder.qTitle.setVisibility(View.VISIBLE);
			holder.qContent.setVisibility(View.GONE);
			holder.qTag.setText(comment.getKemu());
			String content = comment.getContent();
			if (comment.isSolved()) {
				// A solved row prefixes the text with the marker word and two spaces; the
				// ImageSpan then covers just the marker's characters, so the icon is drawn in
				// place of the word.
				SpannableString ss = SpannableString.valueOf("已解决  "+ content);
				// The icon drawable is shared by all rows, so its bounds are set before each span;
				// the dip-derived float sizes are truncated, e.g. 45 by 20 dip at density 2.0
				// gives 90 by 40 pixels.
				fragment.solvedIcon.setBounds(0, 0,(int) fragment.solvedIconWidth,(int) fragment.solvedIconHeight);
				ss.setSpan(new ImageSpan(fragment.solvedIcon, ImageSpan.ALIGN_BASELINE), 0,"已解决".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.qTitle.setText(ss);
			} else
				holder.qTitle.setText(comment.getContent());
		} else {
			holder.qTitle.setVisibility(View.VISIBLE);
			holder.qContent.setVisibility(View.VISIBLE);
			String content = comment.getTitle();
			if (comment.isSolved()) {
				SpannableString ss = SpannableString.valueOf("已解决  "+ content);
				fragment.solvedIcon.setBounds(0, 0,(int) fragment.solvedIconWidth,(int) fragment.solvedIconHeight);
				ss.setSpan(new ImageSpan(fragment.solvedIcon, ImageSpan.ALIGN_BASELINE), 0,"已解决".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.qTitle.setText(ss);
			} else
				holder.qTitle.setText(content);
			holder.qTag.setText(comment.getTag());
			holder.qContent.setText(comment.getContent());
		}
		// The reply count is shown as its decimal string.
		holder.qReply.setText(String.valueOf(comment.getSolutionsTotal()));
		String imgUrl = comment.getImgUrl();
		if (!TextUtils.isEmpty(imgUrl)) {
			holder.qImage.setVisibility(View.VISIBLE);
			// The image height is capped at half the width left after padding; e.g. a 1080 px
			// screen with 24 dip at density 3.0 (72 px) gives (1080 - 72) / 2 = 504 px.
			holder.qImage.setMaxHeight((int) ((fragment.screenWidth - fragment.imagePadding) / 2));
			// The thumbnail is cropped to the screen width and the fragment's 16:9 image height;
			// the click listener receives both the full and the thumbnail URL.
			String thumbUrl = ImageLoaderHelper.buildCropUrl(comment.getImgUrl(), fragment.screenWidth, fragment.imageHeight);
			ImageLoaderHelper.displayAvatar(holder.qImage, thumbUrl);
			holder.qImage.setOnClickListener(new PictureClickListener(this, imgUrl, thumbUrl));
		} else {
			holder.qImage.setVisibility(View.GONE);
		}
		// New listeners are created on each bind, so a recycled row captures its current comment,
		// type and position.
		holder.qReply.setOnClickListener(new QuestionClickListener( this, comment, type, position));
		holder.itemView.setOnClickListener(new ReplyClickListener(this, holder));
	}
	public CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder createCommunityViewHolder(ViewGroup parent ,int index){
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Passing false for attachToRoot leaves adding the view to RecyclerView; the parent only
		// supplies the layout params.
		View view = inflater.inflate(R.layout.item_community, parent, false);
		return new CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(this, view);
	}
	
	@Override
	public int getItemCount() {
		// This is the size of the same list that bindProblem indexes.
		return fragment.problems.size();
	}
	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so onCreateViewHolder gets the position as i, which
		// createCommunityViewHolder ignores; every row inflates the same layout.
		return position;
	}

	
}
