/*
 * Per-row view cache for NotifyListAdapter, holding the read-state dot view and the title text
 * view.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.TextView;

class NotifyListViewHolder {
	final NotifyListAdapter adapter;
	View pointFlag;
	TextView title;

	NotifyListViewHolder(NotifyListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
