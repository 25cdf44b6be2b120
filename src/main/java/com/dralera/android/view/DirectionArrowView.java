/*
 * Draws a triangular arrow pointing to one Side, filling the whole view with fillColor and tracing
 * its two slanted edges with a rounded stroke. updateArrow rebuilds both paths whenever the size,
 * the stroke width or the direction changes, and onDraw only paints the paths last built. Before
 * the first onSizeChanged the stored width and height are zero, so paths built then shrink to a
 * point until layout forces a rebuild.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DirectionArrowView extends View {
	
	
	private Side direction = Side.TOP;
	private int width;
	private int height;
	private int centerX;
	private int centerY;
	private int strokeColor;
	private int fillColor;
	private float strokeWidth;

	private Path outlinePath;
	private Path strokePath;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DirectionArrowView(Context context) {
		this(context,null);
	}

	public DirectionArrowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DirectionArrowView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		this.invalidate();
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
		this.invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		// Forces a rebuild because the stroke path's inset depends on the width.
		this.strokeWidth = strokeWidth;
		updateArrow(direction, true);
		this.invalidate();
	}

	public void setDirection(Side direction) {
		updateArrow(direction, false);
	}

	/**
	 * Rebuilds both paths only when the direction differs or force is set. The outline is the full
	 * triangle, and the stroke path is inset by half the stroke width so the line stays inside the
	 * bounds. For TOP in a 20x10 view with stroke 2, the outline runs (0,10),(10,0),(20,10) and
	 * the stroke runs (1,10),(10,1),(19,10).
	 */
	private void updateArrow(Side direction, boolean force) {
		if (this.direction != direction || force) {
			this.direction = direction;
			if (outlinePath == null)
				outlinePath = new Path();
			if (strokePath == null)
				strokePath = new Path();
			float halfStrokeWidth = strokeWidth / 2;
			outlinePath.reset();
			strokePath.reset();
			switch (this.direction) {
			case TOP:
				outlinePath.moveTo(0, height);
				outlinePath.lineTo(centerX, 0);
				outlinePath.lineTo(width, height);
				outlinePath.close();
				strokePath.moveTo(halfStrokeWidth, height);
				strokePath.lineTo(centerX, halfStrokeWidth);
				strokePath.lineTo(width - halfStrokeWidth, height);
				break;
			case BOTTOM:
				outlinePath.moveTo(0, 0);
				outlinePath.lineTo(centerX, height);
				outlinePath.lineTo(width, 0);
				outlinePath.close();
				strokePath.moveTo(halfStrokeWidth, 0);
				strokePath.lineTo(centerX, height - halfStrokeWidth);
				strokePath.lineTo(width - halfStrokeWidth, 0);
				break;
			case LEFT:
				outlinePath.moveTo(width, 0);
				outlinePath.lineTo(0, centerY);
				outlinePath.lineTo(width, height);
				outlinePath.close();
				strokePath.moveTo(width, halfStrokeWidth);
				strokePath.lineTo(halfStrokeWidth, centerY);
				strokePath.lineTo(width, height - halfStrokeWidth);
				break;
			case RIGHT:
				outlinePath.moveTo(0, 0);
				outlinePath.lineTo(width, centerY);
				outlinePath.lineTo(0, height);
				outlinePath.close();
				strokePath.moveTo(0, halfStrokeWidth);
				strokePath.lineTo(width - halfStrokeWidth, centerY);
				strokePath.lineTo(0, height - halfStrokeWidth);
				break;
			default:
				break;
			}
			invalidate();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		this.centerX = width / 2;
		this.centerY = height / 2;
		updateArrow(this.direction, true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// One Paint is reused: the fill is drawn first, then the stroke settings are applied and
		// the stroke is drawn over the fill's edges.
		super.onDraw(canvas);
		if (outlinePath != null) {
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(outlinePath, paint);
		}

		if (strokePath != null) {
			paint.setColor(strokeColor);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			canvas.drawPath(strokePath, paint);
		}
	}
}
