/*
 * Holds the row views of one module item, so TitleMenuAdapter can rebind a reused row without new
 * lookups.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

class TitleViewHolder {
	final TitleMenuAdapter adapter;
	LinearLayout layout;
	ImageView icon;
	SizeAdjustingTextView titleText;

	TitleViewHolder(TitleMenuAdapter titleAdapter) {
		adapter = titleAdapter;
	}
}
