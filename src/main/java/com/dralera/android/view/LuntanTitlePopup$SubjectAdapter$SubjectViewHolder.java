package com.dralera.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

/**
 * One subject cell of LuntanTitlePopup; tv is the label of the item layout.
 */
class LuntanTitlePopup$SubjectAdapter$SubjectViewHolder extends RecyclerView.ViewHolder {
	final TextView tv;

	LuntanTitlePopup$SubjectAdapter$SubjectViewHolder(View itemView) {
		super(itemView);
		tv = (TextView) itemView.findViewById(R.id.tv);
	}
}
