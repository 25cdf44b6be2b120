package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a menu row's icon and label views in the row's tag.
 */
class MenuViewHolder2 {
	ImageView icon;
	TextView text;
	final MenuAdapter adapter;

	MenuViewHolder2(MenuAdapter adapter) {
		this.adapter = adapter;
	}

}
