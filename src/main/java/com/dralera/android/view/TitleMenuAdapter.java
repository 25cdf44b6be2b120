/*
 * Supplies the module rows of SubjectMenuPopup from its modules sparse array and highlights the
 * row whose module index matches the selected one. Each row is inflated once, and a
 * TitleViewHolder kept in the view tag lets the row be reused.
 */
package com.dralera.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralera.android.entity.Subject;
import com.telvivia.apptifen2016.R;

class TitleMenuAdapter extends BaseAdapter {
	final SubjectMenuPopup popup;

	private final Context context;

	/**
	 * Holds a module index as returned by Subject.getIndex, not a list position; it stays 0 until
	 * the popup sets it.
	 */
	private int selectedIndex = 0;

	public TitleMenuAdapter(SubjectMenuPopup p, Context c) {
		popup = p;
		context = c;
	}

	public void setSelectedIndex(int data) {
		this.selectedIndex = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return popup.modules.size();
	}

	@Override
	public Object getItem(int position) {
		// valueAt returns modules in ascending index order; SubjectMenuPopup casts the result to
		// Subject when a row is clicked.
		return popup.modules.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TitleViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new TitleViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_title_menu, null);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv);
			viewHolder.titleText = (SizeAdjustingTextView) convertView.findViewById(R.id.tv);
			convertView.setTag(viewHolder);
		} else viewHolder = (TitleViewHolder) convertView.getTag();

		Subject subject = popup.modules.valueAt(position);

		// Each branch sets both the background and the text colours, so a reused row never keeps
		// the look of the other state.
		if (selectedIndex == subject.getIndex()) {
			viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
			viewHolder.titleText.setTextColor(context.getResources().getColorStateList(R.color.tpuw_choose_text_color));
		} else {
			viewHolder.layout.setBackgroundResource(R.drawable.titlepopup_selector);
			viewHolder.titleText.setTextColor(context.getResources().getColorStateList(
					R.color.titlepopup_text_color_selector));
		}
		viewHolder.titleText.setText(subject.getName());
		return convertView;
	}
}
