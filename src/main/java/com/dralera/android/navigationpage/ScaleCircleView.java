/*
 * Draws a circle whose radius and opacity both follow a scale value. playAnimation makes an
 * ObjectAnimator drive that scale from 0 to 0.76 over 500 ms through ScaleProperty. The radius is
 * scale times half the measured width. Protected helpers build a wave path, scale sizes by screen
 * height against a 1184 pixel reference and shrink bitmaps.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;

/**
 * View that scales up from center, also contains transparency animation
 */
public class ScaleCircleView extends View {
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int width;
    protected int height;
    protected int centerX, centerY;
    protected float scale;
    protected float scaleFactor = 0.66f; //Make bitmap smaller
    protected Property<ScaleCircleView, Float> scaleProperty = new ScaleProperty(this, Float.class, "scale");
    /**
     * Built during field initialisation after scaleProperty, which it needs; the constructor then
     * sets its duration and interpolator.
     */
    protected ObjectAnimator animator = ObjectAnimator.ofFloat(this, scaleProperty, 0, 0.76f);

    //Wave Animation Resources
    private Path path;
    private RectF arcBounds;
    private int sW;
    private int sH;

    public ScaleCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        path = new Path();
        arcBounds = new RectF();
        paint.setFilterBitmap(true);

        sW = getResources().getDisplayMetrics().widthPixels;
        sH = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Proxy method to set scale. It repaints the view.
     */
    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Starts the scale-up animation.
     */
    public void playAnimation() {
        animator.start();
    }

    public void reset2(){

        // Scale 0 gives zero radius and zero alpha in onDraw, so the circle vanishes on the
        // repaint.
        setScale(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha is 255 * scale in the top byte, so the final scale 0.76 gives (int) 193.8 = 193,
        // and at scale 0 the circle is invisible.
        int paintColor = 0xc1ff | (int) (255 * scale) << 24;
        paint.setColor(paintColor);
        canvas.drawCircle(centerX, centerY, centerX * scale, paint);
    }

    /**
     * Fills white the area below centerY plus an upward half-disc of radius centerX * scale. The
     * path runs from the left edge to the circle's left point, arcs over the top with a -180
     * degree sweep, then closes along the right, bottom and left edges.
     */
    protected void drawWave(Canvas canvas) {
        path.reset();
        arcBounds.left = centerX - centerX * scale;
        arcBounds.top = centerY - centerX * scale;
        arcBounds.bottom = centerY + centerX * scale;
        arcBounds.right = centerX + centerX * scale;
        path.moveTo(0, centerY);
        path.lineTo(centerX - centerX * scale, centerY);
        path.arcTo(arcBounds, 180, -180);
        path.lineTo(width, centerY);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        paint.setColor(0xffffffff);
        canvas.drawPath(path, paint);
    }

    protected float scaleToScreen(float num) {
        return num / 1184 * sH;
    }

    /**
     * Shrinks each side by scaleFactor and then by screen height, so a 300 pixel side on a 1920
     * pixel tall screen becomes 198 / 1184 * 1920, truncated to 321.
     */
    protected Bitmap scaleBitmap(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, (int) scaleToScreen(bitmap.getWidth() * scaleFactor), (int) scaleToScreen(bitmap.getHeight() * scaleFactor), true);
    }

}
