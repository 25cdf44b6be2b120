/*
 * Draws a filled circle, a clockwise progress arc around it that starts at the top, and a centered
 * label. Radius, stroke width and colors are read from styled attributes before the paints are
 * built from them, so readAttributes must run first. setProgress and setText only store values and
 * schedule a redraw, and onDraw works out the positions and the arc angle on each pass.
 */
package com.dralera.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dralera.widget.WidgetAttrs;

public class CircleProgressView extends View {

    private Paint fillPaint;
    private Paint ringPaint;
    private Paint textPaint;
    private int max = 100;
    private int progress;
    private String text = "\u4e0b\u8f7d";
    private float textWidth;
    private float textHeight;

    private int centerX;
    private int centerY;


    private float circleRadius;
    private int circleColor;
    private float strokeWidth;
    private int ringColor;
    private float outerRadius;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, WidgetAttrs.CircleProgressView, 0, 0);
        // The fallback radius of 80 and stroke of 10 are raw pixels, not dp.
        circleRadius = a.getDimension(WidgetAttrs.CircleProgressView_circleRadius, 80);
        strokeWidth = a.getDimension(WidgetAttrs.CircleProgressView_strokeWidth, 10);
        circleColor = a.getColor(WidgetAttrs.CircleProgressView_circleColor, Color.WHITE);
        ringColor = a.getColor(WidgetAttrs.CircleProgressView_ringColor, Color.WHITE);
        // The ring's stroke is centered on outerRadius, so its inner edge meets the fill circle.
        // With radius 80 and stroke 10, outerRadius is 85 and the ring spans 80 to 90.
        outerRadius = circleRadius + strokeWidth / 2;
        a.recycle();
    }

    private void initPaints() {
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(circleColor);
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setColor(ringColor);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(strokeWidth);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setARGB(255, 0, 0, 0);
        // The text size is two thirds of the radius, about 53px for radius 80, and textHeight is
        // the rounded-up span from ascent to descent at that size.
        this.textPaint.setTextSize(circleRadius * 2 / 3);

        Paint.FontMetrics fm = this.textPaint.getFontMetrics();
        this.textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, (this.circleRadius), fillPaint);


        // A stored progress above 120 is replaced by 99 before the arc is drawn.
        if (this.progress > 120) {
            this.progress = 99;
        }
        RectF oval = new RectF();
        oval.left = (centerX - this.outerRadius);
        oval.top = (centerY - this.outerRadius);
        oval.right = this.outerRadius * 2 + (centerX - this.outerRadius);
        oval.bottom = this.outerRadius * 2 + (centerY - this.outerRadius);

        // The sweep is the progress fraction of a full turn, starting from -90 degrees, which is
        // the top. Progress 25 of max 100 gives 90 degrees, a quarter arc.
        float angle = 360 * ((float) this.progress / this.max);
        canvas.drawArc(oval, -90, angle, false, ringPaint);

        String drawText = this.text;

        this.textWidth = this.textPaint.measureText(drawText, 0, drawText.length());
        // The text is centered horizontally by its measured width, and the baseline sits a quarter
        // of textHeight below the center.
        canvas.drawText(drawText, this.centerX - this.textWidth / 2, this.centerY + this.textHeight / 4, this.textPaint);
    }

    public void setText(String text) {
        this.text = text;
        this.postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    /**
     * Returns the progress clamped to 0..100, whatever raw value was stored.
     */
    public int getProgress() {
        if (this.progress < 0) {
            return 0;
        } else if (this.progress > 100) {
            return 100;
        } else {
            return this.progress;
        }
    }
}
