/*
 * Draws one filled circle whose color and size follow a progress value from 0 to 1 in three
 * phases. Up to 0.2 it fades from white to dimColor, up to 0.7 it holds dimColor, and beyond that
 * it shifts toward color while its radius grows. Each setter repaints the view, and onMeasure
 * sizes the circle from the measured bounds.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorCircleView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width, height;
    private int centerX, centerY;
    private int radius, maxExpand;
    private int color;
    /**
     * Holds RGB only; onDraw adds full alpha wherever it paints this color directly.
     */
    private int dimColor = 0xaaaaaa;
    private float progress; //float 0 -> 1

    public IndicatorCircleView(Context context) {
        this(context, null);
    }

    public IndicatorCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        centerX = width / 2;
        centerY = height / 2;
        // The radius is a quarter of the smaller side: a 200 by 400 view gets 50, and maxExpand
        // equals it.
        radius = width > height ? height / 4 : width / 4;
        maxExpand = radius;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setDimColor(int color) {
        this.dimColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Interpolates each RGB channel linearly and forces alpha to 255, ignoring any alpha in the
     * inputs. At factor 0.5 between red 0xff and 0xaa the result is 255 + (int)(-42.5) = 213.
     */
    private int blendColor(float progress, int color1, int color2) {
        int a = 255;
        int r1 = (color1 >> 16) & 0xff;
        int g1 = (color1 >> 8) & 0xff;
        int b1 = (color1) & 0xff;
        int r2 = (color2 >> 16) & 0xff;
        int g2 = (color2 >> 8) & 0xff;
        int b2 = (color2) & 0xff;

        int r = r1 + (int) ((r2 - r1) * progress), g = g1 + (int) ((g2 - g1) * progress), b = b1 + (int) ((b2 - b1) * progress);
        int result = a << 24 | r << 16 | g << 8 | b;
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getVisibility()!=View.VISIBLE)
            return;
        if (progress <= 0.2f) {
            // At progress 0.2 the blend factor reaches 1, so the fade ends at dimColor
            // before the hold phase.
            paint.setColor(blendColor(progress * 5f, 0xffffff, dimColor));
            canvas.drawCircle(centerX, centerY, radius, paint);
        } else if (progress <= 0.7f) {
            paint.setColor(0xff000000 | dimColor);
            canvas.drawCircle(centerX, centerY, radius, paint);
        } else {
            paint.setColor(blendColor((progress - 0.7f) * 3f, dimColor, color));
            // The growth factor is (progress - 0.7) * 3, so at progress 1 a radius of 50 is drawn
            // as about 50 + 50 * 0.9 = 95, and the color blend stops about 0.9 of the way to
            // color.
            canvas.drawCircle(centerX, centerY, radius + maxExpand * (progress - 0.7f) * 3f, paint);
        }
    }
}
