/*
 * Binds the static list AskQuestionActivity.askAndAnswers to the question ListView, showing either
 * a single placeholder empty view or question rows. Each bound row gets fresh listeners that carry
 * its current position. A long press on the row may offer deletion, and tapping the row or its
 * reply count opens the answer screen. Tapping the thumbnail opens the picture viewer, and a long
 * press on it goes to confirmDelete. Every read goes to the shared static list, so code that
 * removes entries must call notifyDataSetChanged on this adapter afterwards.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.view.EmptyView;
import com.telvivia.apptifen2016.R;

import unnamed.ImageLoaderHelper;

@SuppressLint("InflateParams")
class AskQuestionAdapter extends BaseAdapter {

	final AskQuestionActivity activity;
	/**
	 * The two type ids must stay between 0 and getViewTypeCount() - 1, because ListView keys its
	 * recycling on them.
	 */
	private final int viewTypeEmpty;
	private final int viewTypeItem;
	private final Context context;

	public AskQuestionAdapter(AskQuestionActivity askQuestionActivity, Context context) {
		this.activity = askQuestionActivity;
		this.viewTypeEmpty = 0;
		this.viewTypeItem = 1;
		this.context = context;
	}

	@Override
	public int getCount() {
		return AskQuestionActivity.askAndAnswers.size();
	}

	@Override
	public Object getItem(int position) {
		return AskQuestionActivity.askAndAnswers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		return AskQuestionActivity.askAndAnswers == null
				|| AskQuestionActivity.askAndAnswers.size() == 0;
	}

	@Override
	public int getItemViewType(int position) {
		// A list holding exactly one Comment whose isEmpty() is true is treated as the
		// placeholder. With two or more items, every row is a normal item.
		if (getCount() == 1 && ((Comment) getItem(position)).isEmpty()) {
			return viewTypeEmpty;
		} else {
			return viewTypeItem;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (getItemViewType(position) == viewTypeEmpty) {
			// The empty view is built anew on every call and ignores convertView. Its height is
			// set to the list's current height so it fills the visible area.
			final EmptyView emptyView = new EmptyView(context);
			convertView = emptyView;
			emptyView.setImage(R.drawable.list_empty_icon);
			emptyView.setText("不错，都是大神呢，这道题竟然没人需要提问");
			emptyView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, activity.listView.getHeight()));
		} else {
			// Recycled rows reuse the ViewHolder kept in the view's tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder(activity);
				convertView = LayoutInflater.from(context).inflate(R.layout.item_askquestion, null);
				holder.topGap = convertView.findViewById(R.id.top_gap);
				holder.headIcon = (ImageView) convertView.findViewById(R.id.headicon);
				holder.userName = (TextView) convertView.findViewById(R.id.username);
				holder.time = (TextView) convertView.findViewById(R.id.asktime);
				holder.content = (TextView) convertView.findViewById(R.id.askcontent);
				holder.reply = (TextView) convertView.findViewById(R.id.reply);
				holder.askImage = (ImageView) convertView.findViewById(R.id.askimage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//加入删除监听,用户只能删除自己提的问题
			convertView.setOnLongClickListener(new DeleteLongClickListener(activity, position));

			// Listeners are replaced on every bind, so a recycled row never keeps the position of
			// the item it showed earlier.
			final Comment comment = (Comment) AskQuestionActivity.askAndAnswers.get(position);
			ImageLoaderHelper.displayHeadIcon(holder.headIcon, comment.getHeadIcon());
			holder.userName.setText(comment.getUserName());
			holder.time.setText(comment.getTime());
			// Solved questions get a prefix tag coloured with solveColor. The span covers only the
			// prefix, for example characters 0 to 5 for the five-character tag.
			// SPAN_INCLUSIVE_EXCLUSIVE leaves the question text in its default colour.
			if(comment.isSolved()){
			    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.solveColor));
			    String string = "-已解决-" + comment.getContent();
			    Spannable spannable = SpannableStringBuilder.valueOf(string);
			    spannable.setSpan(foregroundColorSpan, 0, "-已解决-".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			    holder.content.setText(spannable);
			}else{
			    holder.content.setText(comment.getContent());
			}
			// Only the first row shows the top gap.
			holder.topGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			holder.reply.setText(comment.getSolutionsTotal() + "回答");
			holder.reply.setOnClickListener(new AnswerClickListener(this, comment, position));

			// Both an empty URL and the literal text "null" count as no image and hide the
			// thumbnail.
			if (TextUtils.isEmpty(comment.getImgUrl()) || "null".equals(comment.getImgUrl())) {
				holder.askImage.setVisibility(View.GONE);
			} else {
				holder.askImage.setVisibility(View.VISIBLE);
				String thumbnail = activity.thumbnailUrl(comment.getImgUrl());
				ImageLoaderHelper.displayAvatar(holder.askImage, thumbnail);
				holder.askImage.setOnClickListener(new PictureClickListener(this, comment));
				// A long press on the image is consumed by that listener and goes to the
				// activity's confirmDelete. This is separate from the row's own long-press
				// listener.
				holder.askImage.setOnLongClickListener(new ImageLongClickListener(this, position));
			}
			// A tap anywhere on the row acts as a tap on the reply count.
			convertView.setOnClickListener(new ItemClickForwarder(this, holder));
		}
		return convertView;
	}
}
