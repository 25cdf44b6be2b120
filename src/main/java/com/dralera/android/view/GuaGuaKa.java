package com.dralera.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刮刮卡: a grey coating over the view's background (the prize picture). Finger strokes erase the
 * coating; after each stroke ScratchAreaChecker measures the erased share on a worker thread and,
 * above half, sets cleared, which removes the rest of the coating and tells progressListener.
 */
public class GuaGuaKa extends View {

	/**
	 * The coating, as large as the view. Erased pixels are fully transparent.
	 */
	Bitmap maskBitmap;
	/**
	 * Set by ScratchAreaChecker once more than half is erased; the coating is then no longer drawn.
	 */
	volatile boolean cleared = false;
	ScratchProgressListener progressListener;

	private Canvas maskCanvas;
	private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private float lastX;
	private float lastY;

	public GuaGuaKa(Context context) {
		this(context, null);
	}

	public GuaGuaKa(Context context, AttributeSet attrs) {
		super(context, attrs);
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		erasePaint.setStrokeWidth(30 * context.getResources().getDisplayMetrics().density);
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	public void setOnSwipListener(ScratchProgressListener listener) {
		this.progressListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			maskCanvas = new Canvas(maskBitmap);
			maskCanvas.drawColor(Color.parseColor("#C0C0C0"));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!cleared && maskBitmap != null) {
			canvas.drawBitmap(maskBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (cleared || maskCanvas == null) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Keeps a scrolling parent from taking over the stroke.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				path.reset();
				path.moveTo(x, y);
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				lastX = x;
				lastY = y;
				maskCanvas.drawPath(path, erasePaint);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(x, y);
				maskCanvas.drawPath(path, erasePaint);
				invalidate();
				new Thread(new ScratchAreaChecker(this)).start();
				break;
			default:
				break;
		}
		return true;
	}
}
