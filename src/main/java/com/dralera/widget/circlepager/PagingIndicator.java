/*
 * Draws a row of equal circles, one per page, with the circle at the current selection in the tint
 * color and the rest in the background color. Callers set the page count, which changes the
 * measured width and requests layout, and the selected index, which only redraws. Sizes and colors
 * come from styled attributes with fallbacks, and the circles are laid out from the left edge and
 * centered vertically.
 */
package com.dralera.widget.circlepager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dralera.widget.WidgetAttrs;

public class PagingIndicator extends View {
    private Paint paint;
    private int circleSize;
    private int circleGap;

    private int contentWidth;
    private int width;
    private int height;
    private int centerX;
    private int centerY;
    private int selectedOffset;
    private int backgroundColor;
    private int tintColor;

    private int pageCount;
    private int currentSelection;

    public PagingIndicator(Context context) {
        this(context, null);
    }

    public PagingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagingIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults are 6dp circles with 8dp gaps, converted to pixels through the display metrics,
        // and the TypedArray is recycled once all values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, WidgetAttrs.CircleScrollIndicator);
        tintColor = a.getColor(WidgetAttrs.CircleScrollIndicator_tintColor, Color.WHITE);
        backgroundColor = a.getColor(WidgetAttrs.CircleScrollIndicator_backgroundColor, Color.GRAY);
        circleSize = a.getDimensionPixelSize(WidgetAttrs.CircleScrollIndicator_circleSize, (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
        circleGap = a.getDimensionPixelSize(WidgetAttrs.CircleScrollIndicator_circleGap, (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setCurrentSelection(int currentSelection) {
        this.selectedOffset = (this.circleSize + this.circleGap) * currentSelection;
        this.currentSelection = currentSelection;
        invalidate();
    }

    /**
     * The width depends on the count, so layout is requested rather than just a redraw. For
     * example, 3 pages of 6px circles with 8px gaps span 3*6 + 2*8 = 34px.
     */
    public void setTotalCount(int pageCount) {
        this.pageCount = pageCount;
        this.contentWidth = this.circleSize * pageCount + (pageCount - 1) * this.circleGap;

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = 0;
        int h = 0;

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // With no pages the view measures 0 by 0. Otherwise the wanted size is the circle row plus
        // padding, and then EXACTLY takes the given size, AT_MOST caps the size at it and
        // UNSPECIFIED keeps the wanted size.
        if (pageCount != 0) {
            w = this.pageCount * this.circleSize + (this.pageCount - 1) * this.circleGap + getPaddingLeft() + getPaddingRight();
            h = this.circleSize + getPaddingTop() + getPaddingBottom();

            switch (wMode) {
                case MeasureSpec.EXACTLY:
                    w = wSize;
                    break;
                case MeasureSpec.AT_MOST:
                    w = (w < wSize) ? w : wSize;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    break;
                default:
                    w = 0;
            }

            switch (hMode) {
                case MeasureSpec.EXACTLY:
                    h = hSize;
                    break;
                case MeasureSpec.AT_MOST:
                    h = (h < hSize) ? h : hSize;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    break;
                default:
                    h = 0;
            }
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A single page or no page draws no circles.
        if (pageCount <= 1) return;
        for (int i = 0; i < pageCount; i++) {
            if (i == currentSelection) {
                paint.setColor(tintColor);
            } else {
                paint.setColor(backgroundColor);
            }

            // Circle i is centered at i * (size + gap) + size / 2 from the left, so with 6px
            // circles and 8px gaps the third circle (i = 2) is centered at 28 + 3 = 31px.
            canvas.drawCircle(circleGap * i + circleSize * i + circleSize / 2, height / 2, circleSize / 2, paint);
        }
    }
}
