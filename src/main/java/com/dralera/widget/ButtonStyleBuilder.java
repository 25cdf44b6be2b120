package com.dralera.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A filled shape (rectangle, rounded rectangle or circle) with an optional border and a text
 * centred on it, used for button backgrounds and letter icons. It has no size of its own and
 * fills the bounds it is given.
 * <p>
 * Made through {@link #builder()} or {@link #create()}:
 * {@code builder().config().textColor(c).borderWidth(2).endConfig().round().build("A", color)}.
 */
public class ButtonStyleBuilder extends ShapeDrawable {
    private final Builder style;
    private final Paint textPaint;
    private final Paint borderPaint;

    private ButtonStyleBuilder(Builder style) {
        super(createShape(style));
        this.style = style.snapshot();

        getPaint().setColor(style.color);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(style.textColor);
        textPaint.setTypeface(style.font);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(style.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(style.borderWidth);
    }

    /**
     * Each drawable gets its own shape, because a shape keeps the size it was last resized to.
     */
    private static Shape createShape(Builder style) {
        if (style.round) {
            return new OvalShape();
        }
        if (style.radius > 0) {
            float[] radii = new float[8];
            for (int i = 0; i < radii.length; i++) {
                radii[i] = style.radius;
            }
            return new RoundRectShape(radii, null, null);
        }
        return new RectShape();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * A new drawable with the same style, for a second view.
     */
    ButtonStyleBuilder copy() {
        return new ButtonStyleBuilder(style);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();

        if (style.borderWidth > 0) {
            // The stroke is centred on its path, so the path is inset by half the width to keep
            // the whole border inside the bounds.
            RectF rect = new RectF(r);
            rect.inset(style.borderWidth / 2f, style.borderWidth / 2f);
            if (style.round) {
                canvas.drawOval(rect, borderPaint);
            } else if (style.radius > 0) {
                canvas.drawRoundRect(rect, style.radius, style.radius, borderPaint);
            } else {
                canvas.drawRect(rect, borderPaint);
            }
        }

        if (style.text != null && style.text.length() > 0) {
            // Without a font size the text takes half of the shorter side.
            int fontSize = style.fontSize > 0 ? style.fontSize : Math.min(r.width(), r.height()) / 2;
            textPaint.setTextSize(fontSize);
            // The baseline is moved down by half the ascent plus descent so the text sits in the
            // vertical centre.
            float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(style.text, r.exactCenterX(), y, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
    }

    /**
     * Collects the look of the drawable; config() and endConfig() only bracket the text and
     * border settings.
     */
    public static class Builder {
        private boolean round;
        private String text = "";
        private int color;
        private int radius;
        private int textColor = 0xFFFFFFFF;
        private int borderColor;
        private int borderWidth;
        private Typeface font = Typeface.DEFAULT;
        private int fontSize = -1;

        Builder() {
        }

        private Builder snapshot() {
            Builder b = new Builder();
            b.round = round;
            b.text = text;
            b.color = color;
            b.radius = radius;
            b.textColor = textColor;
            b.borderColor = borderColor;
            b.borderWidth = borderWidth;
            b.font = font;
            b.fontSize = fontSize;
            return b;
        }

        public Builder config() {
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder borderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder borderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Builder font(Typeface font) {
            this.font = font;
            return this;
        }

        /**
         * Text size in pixels.
         */
        public Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * The shape becomes a circle (an oval in non-square bounds).
         */
        public Builder round() {
            this.round = true;
            return this;
        }

        /**
         * The drawable with the given text on a shape filled with color.
         */
        public ButtonStyleBuilder build(String text, int color) {
            this.text = text;
            this.color = color;
            return new ButtonStyleBuilder(this);
        }

        /**
         * A rounded rectangle filled with color, with corners of radius pixels and the given
         * text.
         */
        public ButtonStyleBuilder setStyle(String text, int color, int radius) {
            this.round = false;
            this.radius = radius;
            return build(text, color);
        }
    }
}
