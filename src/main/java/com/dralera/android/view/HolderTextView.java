package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Plain TextView used as the title placeholder of the blur dialogs; the dialog sets its text and
 * arrow when it shows.
 */
public class HolderTextView extends TextView {

	public HolderTextView(Context context) {
		super(context);
	}

	public HolderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HolderTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
