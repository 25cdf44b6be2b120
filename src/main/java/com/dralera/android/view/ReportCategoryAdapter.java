/*
 * Binds each report category string of the owning ReportDialog to a list row and shows a check
 * image on the chosen row. It reads the selection straight from the dialog's package fields, which
 * ReportChoiceListener updates before it asks for a redraw.
 */
package com.dralera.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

import java.util.ArrayList;

import unnamed.ItemListAdapter;
import unnamed.ViewHolder;

class ReportCategoryAdapter extends ItemListAdapter<String> {
	final ReportDialog owner;

	public ReportCategoryAdapter(ReportDialog owner, Context context, ArrayList<String> data) {
		super(context, data);
		this.owner = owner;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_choose_item;
	}

	@Override
	public View bindView(int pos, View v, ViewHolder h) {
		TextView tv = (TextView) h.findView(R.id.tv);
		tv.setText(owner.categories.get(pos));
		ImageView iv = (ImageView) h.findView(R.id.check);
		// A row is checked if its position is the selected index or, failing that, if its text
		// equals the selected category. A row therefore stays checked after a second tap has reset
		// selectedIndex to -1.
		if (pos == owner.selectedIndex) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.duihao);
		} else {
			if (owner.categories.get(pos).equals(owner.selectedCategory)) {
				iv.setVisibility(View.VISIBLE);
				iv.setImageResource(R.drawable.duihao);
			} else {
				iv.setVisibility(View.GONE);
			}
		}
		tv.setText(owner.categories.get(pos));
		return v;
	}
}
