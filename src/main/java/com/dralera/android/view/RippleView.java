package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that draws a white ripple spreading from where it is touched. Touches still go to
 * the children and click listeners as usual; ViewInvalidateRunnable redraws each frame until the
 * ripple has faded out.
 */
public class RippleView extends RelativeLayout {

	private static final int FRAME_RATE = 10;
	private static final int DURATION = 400;
	/**
	 * Starting alpha of the ripple, fading to 0 as it spreads.
	 */
	private static final int MAX_ALPHA = 90;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float centerX;
	private float centerY;
	private float maxRadius;
	/**
	 * Frames drawn so far, or -1 when no ripple runs.
	 */
	private int frame = -1;

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ViewGroup skips draw() unless told otherwise.
		setWillNotDraw(false);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFFFFFF);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
			centerX = event.getX();
			centerY = event.getY();
			// Far enough to reach the farthest corner from the touch point.
			float dx = Math.max(centerX, getWidth() - centerX);
			float dy = Math.max(centerY, getHeight() - centerY);
			maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
			frame = 0;
			invalidate();
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (frame < 0) {
			return;
		}
		float progress = Math.min(1f, (float) frame * FRAME_RATE / DURATION);
		paint.setAlpha((int) (MAX_ALPHA * (1f - progress)));
		canvas.drawCircle(centerX, centerY, maxRadius * progress, paint);
		if (progress < 1f) {
			frame++;
			postDelayed(new ViewInvalidateRunnable(this), FRAME_RATE);
		} else {
			frame = -1;
		}
	}
}
