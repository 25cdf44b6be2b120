/*
 * Adapter for the title bar's popup menu rows, binding each PageQuery item to an icon and a
 * coloured label. Each row's view id is set to the item's page value, and its click goes to
 * TitleBarMenuItemClickListener, which forwards the row view to the title bar's external listener.
 */
package com.dralera.android.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.base.PageQuery;
import com.telvivia.apptifen2016.R;

import java.util.List;

import unnamed.ListBaseAdapter;

class MenuAdapter extends ListBaseAdapter {
	final ExerciseTitleBar owner;

	public MenuAdapter(ExerciseTitleBar owner,
			List list, Context context) {
		super(list, context);
		this.owner = owner;
	}

	/**
	 * Colours the whole text with the day or night title colour; day is the item's enabled flag as
	 * set by the title bar.
	 */
	private SpannableString buildTitle(String text, boolean day) {
		SpannableString title = new SpannableString(text);
		ForegroundColorSpan span = new ForegroundColorSpan(context.getResources()
				.getColor(day ? R.color.day_title_text_color : R.color.night_title_text_color));
		title.setSpan(span, 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return title;
	}

	@Override
	public View getRowView(int position, View convertView, ViewGroup parent) {
		TitleBarMenuViewHolder holder;
		// Recycled rows reuse the holder stored in their tag; new rows inflate item_menu and cache
		// their icon and text views.
		if (convertView == null) {
			holder = new TitleBarMenuViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (TitleBarMenuViewHolder) convertView.getTag();
		}
		PageQuery item = (PageQuery) getItem(position);
		holder.icon.setImageResource(item.getPageSize());
		holder.text.setText(buildTitle(item.getKeyword(), item.isEnabled()));
		// The id lets the external listener tell actions apart, and a new click listener is
		// attached on every bind.
		convertView.setId(item.getPage());
		convertView.setOnClickListener(new TitleBarMenuItemClickListener(this));
		return convertView;
	}

}
