/*
 * Looks up a banner page's child views once. The daily-question layout supplies its card, month
 * label and hidden image, while a plain banner page is itself the image view.
 */
package com.dralera.android.adapter;

import android.view.View;

import com.dralera.android.view.FitWidthImageView;
import com.dralera.android.view.FontTextView;
import com.telvivia.apptifen2016.R;

class BannerViewHolder {
	View dailyView;
	FontTextView monthText;
	FitWidthImageView imageView;
	final BannerPagerAdapter adapter;

	public BannerViewHolder(BannerPagerAdapter adapter, View view) {
		this.adapter = adapter;
		dailyView = view.findViewById(R.id.daily);
		if (dailyView != null) {
			monthText = (FontTextView) dailyView.findViewById(R.id.month);
			imageView = (FitWidthImageView) view.findViewById(R.id.hiding_image);
		}
		if (view instanceof FitWidthImageView) {
			imageView = (FitWidthImageView) view;
		}
	}
}
