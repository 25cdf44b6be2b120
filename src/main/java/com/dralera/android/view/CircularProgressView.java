/*
 * Draws a ring: a translucent full-circle track with an arc over it that grows clockwise from
 * twelve o'clock to currentAngle degrees. setProgress turns a 0–1 fraction into a target angle and
 * runs an ObjectAnimator through angleProperty from the current angle to that target.
 * setCurrentAngle stores each angle, reports progress to the ProgressListener and redraws.
 * onMeasure must run before onDraw, because it computes the centre, radius and arcBounds that the
 * drawing uses.
 */
package com.dralera.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.telvivia.apptifen2016.R;

import unnamed.AppExecutor;
import unnamed.ScreenUtils;

public class CircularProgressView extends View {

    private final Paint paint;
    private final int strokeWidth;
    final Handler handler;
    private final Runnable frameRunnable;

    private RectF arcBounds;


    private int trackColor;
    private int progressColor;
    private int measuredWidth;
    private int measuredHeight;
    private int radius;
    private int centerX;
    private int centerY;

    int startAngle;
    int endAngle;

    ProgressListener listener;
    float progress;
    float currentRatio;
    int currentAngle;
    private ObjectAnimator animator;

    private final Property<CircularProgressView, Integer> angleProperty =
            new CircleAngleProperty(CircularProgressView.this, Integer.class, "angle");


    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = AppExecutor.mainHandler();
        frameRunnable = new AngleAnimationTask(this);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        // Colors come from the styleable entries at index 1 (track) and index 0 (progress arc),
        // with translucent white and opaque white as defaults.
        trackColor = arr.getColor(1, 0x44FFFFFF);
        progressColor = arr.getColor(0, 0xFFFFFFFF);
        // An arithmetic shift leaves 0 only when the alpha byte is 0, so a color given without
        // alpha gets one. For example, 0x00FF0000 becomes 0x44FF0000 for the track, and the same
        // color becomes opaque 0xFFFF0000 for the arc.
        if ((trackColor >> 24) == 0) {
            trackColor |= 0x44000000;
        }
        if ((progressColor >> 24) == 0) {
            progressColor |= 0xff000000;
        }
        strokeWidth = arr.getDimensionPixelOffset(2,
                ScreenUtils.dp2px(context, 5f));
        // The attribute is a fraction of a full turn, so 0.25 starts the arc at 90 degrees.
        currentAngle = (int) (arr.getFloat(3, 0.0f) * 360);
        arr.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setOnProgressBarMovingListener(ProgressListener listener) {
        this.listener = listener;
    }

    public ProgressListener getOnProgressBarMovingListener() {
        return listener;
    }

    /**
     * Equal progress skips the animation and reports completion as (1, 1) at once. Otherwise the
     * arc animates for 700 ms, decelerating, from wherever it is now to progress × 360; at 90
     * degrees, setProgress(0.5f) animates from 90 to 180. A running animator is cancelled first so
     * that two animators never drive the angle together.
     */
    public void setProgress(final float progress) {
        if (this.progress == progress) {
            if (null != listener) {
                listener.onProgress(1f, 1f);
            }
        } else {
            this.progress = progress;
            startAngle = currentAngle;
            endAngle = (int) (progress * 360);
            if (null != animator) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofInt(CircularProgressView.this, angleProperty, startAngle, endAngle);
            animator.setDuration(700);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * currentRatio is the share of a full circle now shown, and the second value is the share of
     * the current animation already covered. Animating from 90 to 270, an angle of 180 gives 0.5
     * and 0.5.
     */
    public void setCurrentAngle(final int angle) {
        this.currentAngle = angle;
        if (null != listener) {
            currentRatio = currentAngle / 360.0f;
            float currentAnimatedRatio = (float) Math.abs(currentAngle - startAngle) / Math.abs(endAngle - startAngle);
            listener.onProgress(currentRatio, currentAnimatedRatio);
        }
        invalidate();
    }


    public int getCurrentAngle() {
        return currentAngle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = measuredWidth / 2;
        centerY = measuredHeight / 2;
        int adjust = strokeWidth / 2;
        // The radius is taken from the shorter side less half the stroke, which keeps the stroke
        // inside the view. A 200×100 spec with a 10 px stroke gives centre (100, 50) and radius
        // 45. Sizes come from the measure specs, not from getMeasuredWidth.
        radius = measuredWidth > measuredHeight ? centerY - adjust : centerX - adjust;
        // The bounds object is created once and then updated in place on later measures.
        if (null == arcBounds) {
            arcBounds = new RectF(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
        }
        arcBounds.left = centerX - radius;
        arcBounds.top = centerY - radius;
        arcBounds.right = centerX + radius;
        arcBounds.bottom = centerY + radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(trackColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(progressColor);
        // Canvas angles start at three o'clock, so -90 puts the start of the arc at twelve, and a
        // positive sweep runs clockwise.
        canvas.drawArc(arcBounds, -90, currentAngle, false, paint);
    }
}
