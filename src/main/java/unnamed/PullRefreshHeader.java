/*
 * Pull-to-refresh header showing a label with an icon to its left, over which it draws a
 * translucent arrow bitmap. While refreshing, dispatchDraw moves the arrow along the path set up
 * by HeaderLayoutListener, turning it to follow the curve; after a release hint it slides the
 * arrow down to the icon's top. The show and reset methods switch the label text and the
 * refreshing and releasing flags that choose which animation runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvivia.apptifen2016.R;

public class PullRefreshHeader extends RelativeLayout implements RefreshHeader {
	final ImageView icon;
	final TextView label;

	private float pullFraction;
	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;
	private final PullRefreshState state = PullRefreshState.PULL_TO_REFRESH;
	private boolean refreshing = false;
	private boolean releasing = false;

	/**
	 * Package-visible so HeaderLayoutListener can fill path through step after layout; they stay
	 * null or 0 until then.
	 */
	Path path;
	PathMeasure pathMeasure;
	float pathLength = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	float[] pos;
	float[] tan;
	Matrix matrix;
	int distance;
	int step;

	private final Bitmap arrowBitmap;
	private final int arrowHalfWidth;
	private final int arrowHalfHeight;
	private int width;
	private int height;
	private int centerX;
	private int offsetY;
	private int centerY;

	public PullRefreshHeader(Context context) {
		this(context, null);
	}

	public PullRefreshHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullRefreshHeader(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);

		arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_icon_pullrefresh);

		arrowHalfWidth = arrowBitmap.getWidth() / 2;
		arrowHalfHeight = arrowBitmap.getHeight() / 2;

		label = new TextView(context, attrs, defStyle);
		label.setText("下拉可以刷新");
		label.setTextSize(15);
		label.setTextColor(0XFF999999);
		// Fixed ids let the icon's LEFT_OF rule refer to the label.
		label.setId(1);
		LayoutParams lParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(label, lParams);

		icon = new ImageView(context, attrs, defStyle);
		icon.setImageResource(R.drawable.plane_icon_pullrefresh);
		icon.setId(2);

		LayoutParams lParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		lParams1.addRule(RelativeLayout.LEFT_OF, label.getId());
		lParams1.addRule(RelativeLayout.CENTER_VERTICAL);
		lParams1.setMargins(0, 0, ScreenUtils.dpToPx(context, 5), 0);
		addView(icon, lParams1);

		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Taken from the incoming specs, not from the measured size.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		centerX = width / 2;

		centerY = height / 2;

	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Each frame samples position and tangent at distance, rotates the bitmap to the tangent
		// angle plus 45 degrees about its centre, and fades it from alpha 50 toward 0; distance
		// 100 on a 400-long path gives alpha 37. Past the end, distance wraps to 0 and nothing is
		// drawn that frame.
		if ((path != null) && refreshing) {
			if (distance < pathLength) {
				pathMeasure.getPosTan(distance, pos, tan);
				matrix.reset();
				float deg = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI) + 45;
				matrix.postRotate(deg, arrowHalfWidth, arrowHalfHeight);
				matrix.postTranslate(pos[0] - arrowHalfWidth, pos[1] - arrowHalfHeight);
				paint.setAlpha((int) ((1 - distance / pathLength) * 50));
				canvas.drawBitmap(arrowBitmap, matrix, paint);
				distance += step;

			} else {
				distance = 0;
			}

		}
		// Draws at the icon's left and offsetY with alpha pullFraction * 50, moving down by step
		// each frame until offsetY reaches the icon's top.
		if (!refreshing && releasing) {
			matrix.reset();
			matrix.postTranslate(icon.getLeft(), offsetY);
			paint.setAlpha((int) (pullFraction * 50));
			canvas.drawBitmap(arrowBitmap, matrix, paint);
			if (offsetY >= icon.getTop()) {
				releasing = false;

			} else {
				offsetY = offsetY + step;
			}
		}
		// Requesting another draw every frame keeps both animations running; it repeats even when
		// neither is active.
		invalidate();
	}

	public void setRefreshState(final PullRefreshState state) {
		switch (state) {
			default:
				break;
		}
	}

	/**
	 * Stores the absolute ratio: dy 40 of distance 80 gives 0.5, so the release arrow draws at
	 * alpha 25.
	 */
	public void setPullProgress(int dy, int distance) {
		pullFraction = Math.abs((float) dy / distance);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void showRefreshing() {
		label.setText(refreshingLabel != null ? refreshingLabel : "刷新中......");
		refreshing = true;

	}

	@Override
	public void setPullLabel(String label) {
		this.pullLabel = label;
	}

	@Override
	public void setRefreshingLabel(String label) {
		this.refreshingLabel = label;

	}

	@Override
	public void setReleaseLabel(String label) {
		this.releaseLabel = label;

	}

	@Override
	public void resetIdle() {
		refreshing = false;
		label.setText(pullLabel != null ? pullLabel : "下拉可以刷新");
		distance = 0;

	}

	@Override
	public int getContentHeight() {
		return ScreenUtils.dpToPx(getContext(), 80);
	}

	@Override
	public void showPullHint() {
		label.setText(pullLabel != null ? pullLabel : "下拉可以刷新");

	}

	@Override
	public void showReleaseHint() {
		label.setText(releaseLabel != null ? releaseLabel : "松开可以刷新");
		releasing = true;
		// Starts the slide half an icon width above the top edge.
		offsetY = -1 * (icon.getWidth() / 2);

	}

}
