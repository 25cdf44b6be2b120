/*
 * Draws a single string, centered horizontally with its baseline resting on the bottom padding,
 * using a color, a size and an optional asset font from styled attributes. Every constructor reads
 * the attributes and builds the paint. setText stores the string and reapplies the paint, which
 * schedules a redraw.
 */
package com.dralera.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dralera.widget.WidgetAttrs;

public class OnlyTextView extends View {
    private TextPaint textPaint;
    private int textColor;
    private float textSize;
    private String text;
    private Typeface typeface;

    public OnlyTextView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public OnlyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public OnlyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, WidgetAttrs.OnlyTextView, defStyle, 0);
        textColor = a.getColor(WidgetAttrs.OnlyTextView_otTextColor, Color.BLACK);

        // When no size attribute is given, 16sp is converted to pixels, so the default follows the
        // user's font scale.
        final int defSp = 16;
        textSize = a.getDimension(WidgetAttrs.OnlyTextView_otTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                defSp, getResources().getDisplayMetrics()));
        text = a.getString(WidgetAttrs.OnlyTextView_otText);

        String fontPath = a.getString(WidgetAttrs.OnlyTextView_otFont);
        // The font name is looked up under the assets' fonts/ folder. Loading is skipped in the
        // layout editor, where the default typeface is kept.
        if (fontPath != null && !isInEditMode()) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontPath);
        }
        a.recycle();

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Center alignment makes the x passed to drawText the middle of the text rather than its
        // left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);

        applyPaint();
    }

    private void applyPaint() {
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // nothing to draw until a text has been set
        if (text == null) {
            return;
        }
        float x = getWidth() / 2;
        // Descenders below the baseline fall into the bottom padding area.
        float y = (float) getHeight() - getPaddingBottom();
        canvas.drawText(text, x, y, textPaint);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        applyPaint();
    }
}
