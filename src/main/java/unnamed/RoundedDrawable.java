/*
 * Drawable that fills and optionally outlines a rectangle with a separate radius for each corner.
 * setBounds builds the outline Path once from the bounds and radii, and draw only paints that
 * path, the fill first and the stroke second. Changing the stroke width rebuilds the path through
 * setBounds; changes to the protected radii take effect only at the next setBounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {
    private final Paint paint;
    private final int fillColor;
    private int strokeColor;
    private int strokeWidth = 0;
    private final boolean strokeInside;
    /**
     * Outer bounds as last passed in, before any stroke inset, so setStrokeWidth can rebuild from
     * them.
     */
    private int left, top, right, bottom;
    private Path path;

    protected int radiusTopLeft;
    protected int radiusTopRight;
    protected int radiusBottomRight;
    protected int radiusBottomLeft;

    public RoundedDrawable(int topLeft, int topRight, int bottomRight,
                           int bottomLeft, boolean strokeInside, int fillColor) {
        this.radiusTopLeft = topLeft;
        this.radiusTopRight = topRight;
        this.radiusBottomRight = bottomRight;
        this.radiusBottomLeft = bottomLeft;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokeInside = strokeInside;
        this.fillColor = fillColor;
    }

    public RoundedDrawable(int cornerRadius, boolean strokeInside, int fillColor) {
        this.radiusBottomLeft = this.radiusBottomRight =
                this.radiusTopRight = this.radiusTopLeft = cornerRadius;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokeInside = strokeInside;
        this.fillColor = fillColor;
    }

    /**
     * Rebuilds the path at once, since an inside stroke shifts the outline by half the width.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        //reset bounds
        setBounds(left, top, right, bottom);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Insets by half the stroke width so a stroke centred on the path stays within the bounds;
        // a width of 5 insets 2 on each side.
        if (strokeInside) {
            int hWidth = strokeWidth / 2;
            left += hWidth;
            top += hWidth;
            right -= hWidth;
            bottom -= hWidth;
        }

        // Traced clockwise from the top edge; each side runs to where its corner arc starts, and
        // arcTo joins the arc to it.
        path = new Path();
        //Border
        path.moveTo(radiusTopLeft + left, top);
        path.lineTo(right - radiusTopRight, top);
        path.arcTo(new RectF(right - 2 * radiusTopRight, top,
                right, radiusTopRight * 2 + top), -90f, 90f);

        path.lineTo(right, bottom - radiusBottomLeft);
        // This lower-right arc uses radiusBottomLeft, and the lower-left arc after it uses
        // radiusBottomRight.
        path.arcTo(new RectF(right - 2 * radiusBottomLeft,
                bottom - radiusBottomLeft * 2,
                right,
                bottom),
                0f, 90f);

        path.lineTo(radiusBottomRight + left, bottom);
        path.arcTo(new RectF(left, bottom - radiusBottomRight * 2,
                        radiusBottomRight * 2 + left, bottom),
                90f, 90f);

        path.lineTo(left, radiusTopLeft + top);
        path.arcTo(new RectF(left, top,
                        radiusTopLeft * 2 + left, radiusTopLeft * 2 + top),
                180f, 90f);
        path.close();
    }

    /**
     * Paints the path built by the last setBounds, so the bounds must be set before drawing.
     */
    @Override
    public void draw(Canvas canvas) {
        // A fill colour of 0 skips the fill; the stroke is painted after the fill, so it lies on
        // top.
        if (fillColor != 0) {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
        // Needs a stroke colour and a positive width; the shared paint is reset for each pass.
        if (strokeColor != 0 && strokeWidth > 0) {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * Corners outside the path stay transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
