/*
 * Holds the row views of one subject item, so SubjectMenuAdapter can rebind a reused row without
 * looking them up again.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

class SubjectViewHolder {
	final SubjectMenuAdapter adapter;
	LinearLayout layout;
	SizeAdjustingTextView subjectText;
	ImageView icon;

	SubjectViewHolder(SubjectMenuAdapter subjectAdapter) {
		adapter = subjectAdapter;
	}
}
