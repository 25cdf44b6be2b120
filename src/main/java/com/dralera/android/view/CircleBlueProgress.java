/*
 * A loading indicator built as a compound view. Each constructor chains to the three-argument one,
 * which inflates the loading_indator layout straight into this RelativeLayout and keeps references
 * to its text view and progress bar.
 */
package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

public class CircleBlueProgress extends RelativeLayout {

	private ProgressBar progressBar;

	private TextView contentText;

	public CircleBlueProgress(Context context) {
		this(context, null);
	}

	public CircleBlueProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleBlueProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {

		// With this as the root the layout's children are attached here, and the returned view is
		// this layout itself.
		View view = View.inflate(context, R.layout.loading_indator, this);

		contentText = (TextView) view.findViewById(R.id.tv_content);
		progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);

	}

}
