package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.PillFontLoader;

/**
 * TextView drawn in the app's Pill Gothic font (assets/fonts/PillGothic300mgRegular.ttf), used for
 * figures such as dates and rates.
 */
public class FontTextView extends TextView {

	public FontTextView(Context context) {
		super(context);
		init();
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The layout editor has no app assets.
		if (!isInEditMode()) {
			setTypeface(PillFontLoader.loadPillTypeface());
		}
	}
}
