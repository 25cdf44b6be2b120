/*
 * List adapter for NotifyActivity's notifications. getRowView reuses a recycled row and its
 * NotifyListViewHolder when one is passed in. Otherwise it inflates notification_list_item and
 * caches its dot and title views in a new holder stored as the row's tag. Each bind colors the dot
 * from the message's read flag and attaches fresh click and long-click listeners.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.android.entity.PushMessage;
import com.telvivia.apptifen2016.R;

import java.util.LinkedList;

import unnamed.ListBaseAdapter;

@SuppressLint(value={"InflateParams"})
class NotifyListAdapter extends ListBaseAdapter {
	final NotifyActivity activity;

	public NotifyListAdapter(NotifyActivity activity, LinkedList list, Context context) {
		super(list, context);
		this.activity = activity;
	}

	@Override
	public View getRowView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		NotifyListViewHolder holder = null;
		// Reading the holder with getTag works only because every row inflated here gets setTag
		// with its holder.
		if(convertView == null) {
			holder = new NotifyListViewHolder(this);
			rowView = LayoutInflater.from(this.context).inflate(R.layout.notification_list_item, parent, false);
			holder.pointFlag = rowView.findViewById(R.id.pointflag);
			holder.title = ((TextView)rowView.findViewById(R.id.notify_title));
			rowView.setTag(holder);
		}
		else {
			holder = (NotifyListViewHolder)convertView.getTag();
			rowView = convertView;
		}

		PushMessage message = (PushMessage)this.items.get(position);
		// Only a read value of exactly "0" gets the red divider; "1", null or any other value gets
		// gray.
		if("0".equals(message.getRead())) {
			holder.pointFlag.setBackgroundDrawable(this.activity.redDivider);
		}
		else {
			holder.pointFlag.setBackgroundDrawable(this.activity.grayDivider);
		}

		holder.title.setText(message.getTitle());
		// Listeners are replaced on every bind because a recycled row may now show a different
		// position.
		rowView.setOnClickListener(new NotifyItemClickListener(this.activity, position));
		rowView.setOnLongClickListener(new NotifyItemLongClickListener(this.activity, position));
		return rowView;
	}
}
