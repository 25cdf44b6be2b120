package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView whose rows are clipped to rounded corners, so pressed and selected row backgrounds stay
 * inside a rounded background such as RoundedDrawable.
 */
public class RoundedListView extends ListView {

	private final float radius;
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public RoundedListView(Context context) {
		this(context, null);
	}

	public RoundedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 8 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds.set(0, 0, w, h);
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.dispatchDraw(canvas);
		canvas.restoreToCount(save);
	}
}
