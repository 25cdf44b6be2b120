/*
 * Shows the user's community notifications in a RecyclerView, one row per PushMessage. Binding
 * shows a dot on unread rows, puts an action label chosen by the message kind in front of the
 * content, and adds an inline picture icon when the message has an image. The tap and long-press
 * listeners get the shared items list and the row position, so they can mark messages read, open
 * the related answer or delete the row. Deletions are reported back through listener.
 */
package com.dralera.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.PushMessage;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.CommunityCallback;
import unnamed.CommunityApi;
import unnamed.ImageLoaderHelper;

/**
 * Adapter class for community history
 * 
 */
public class CommunityHistoryAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList<PushMessage> items;

	/**
	 * DeleteConfirmCallback calls this when a message is removed.
	 */
	CommunityCallback listener;
	private Drawable tipDrawable;
	/**
	 * 18dp converted to pixels, used as both the width and the height of the picture icon.
	 */
	private float imageSize;

	public CommunityHistoryAdapter(ArrayList<PushMessage> pushes,
			Context context, CommunityCallback listener) {

		this.context = context;
		this.items = pushes;
		this.listener = listener;

		tipDrawable = this.context.getResources().getDrawable(
				R.drawable.ic_picture_tip);
		imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHistory((ViewHolder4CommunityHistory) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		return inflateHolder(parent, position);
	}

	public ViewHolder4CommunityHistory inflateHolder(ViewGroup parent,
			int position) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_community_message, parent, false);
		return new ViewHolder4CommunityHistory(view);
	}

	public void bindHistory(ViewHolder4CommunityHistory holder,
			final int position) {
		final PushMessage push = items.get(position);

		// The read state is a string: "0" shows the unread dot, and any other value, including
		// null, hides it.
		if ("0".equals(push.getRead())) {
			holder.pointFlag.setVisibility(View.VISIBLE);
		} else {
			holder.pointFlag.setVisibility(View.GONE);
		}

		ImageLoaderHelper.displayHeadIcon(holder.qHead, push.getHeadIcon());

		holder.qName.setText(push.getUserName());
		holder.qTime.setText(push.getTime());
		// 内容
		String kind = push.getKind();
		String content = push.getContent();

		// Kinds other than the four listed leave the content without a label.
		if (kind != null) {

			if ("solution".equals(kind)) {
				// 回答了
				content = "「回答了你」" + content;
			} else if ("comment".equals(kind)) {
				// 回复了
				content = "「回复了你」" + content;
			} else if ("favour".equals(kind)) {
				// 赞了
				content = "「称赞了你」" + content;
			} else if ("accepted".equals(kind)) {
				// 采纳
				content = "「采纳了你」" + content;
			}
		}

		if (!TextUtils.isEmpty(push.getImgUrl())) {
			// The icon span replaces exactly the last characters of the added placeholder text, so
			// the placeholder and the offset computed from its length must stay the same.
			content = content + " 图片";
			tipDrawable.setBounds(0, 0, (int) imageSize, (int) imageSize);

			SpannableString str = new SpannableString(content);
			str.setSpan(new ImageSpan(tipDrawable, ImageSpan.ALIGN_BASELINE),
					content.length() - " 图片".length(), content.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.qContent.setText(str);
		} else {
			holder.qContent.setText(content);
		}

		// Both listeners keep the bind-time position and the shared list, so after the list
		// changes it must be rebound with notifyDataSetChanged.
		holder.itemView
				.setOnClickListener(new CommunityItemClickListener(this,
						context, this, items, position));

		// delete listener
		holder.itemView
				.setOnLongClickListener(new CommunityItemLongClickListener(
						this, context, this, items, position));

	}

	public void refreshMessages() {
		if (items.size() > 0) {
			// The server call gets the first item's id before the list is cleared. With an empty
			// list nothing is sent.
			CommunityApi.clearMessages(2, items.get(0).getId());
			items.clear();
			notifyDataSetChanged();
		}
	}
}
