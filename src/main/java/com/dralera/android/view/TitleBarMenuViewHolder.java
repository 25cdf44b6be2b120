/*
 * Caches a menu row's icon and text views; MenuAdapter stores it as the row's tag.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.TextView;

class TitleBarMenuViewHolder {
	ImageView icon;
	TextView text;
	final MenuAdapter adapter;

	TitleBarMenuViewHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}

}
