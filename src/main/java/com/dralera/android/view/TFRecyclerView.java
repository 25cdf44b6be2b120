package com.dralera.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the community module lists, declared by class name in their layouts.
 */
public class TFRecyclerView extends RecyclerView {

	public TFRecyclerView(Context context) {
		super(context);
	}

	public TFRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
