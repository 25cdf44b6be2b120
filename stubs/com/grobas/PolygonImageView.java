// Stand-in for PolygonImageView (com.grobas; not served by any registry): an ImageView that shows
// its image cut to a regular polygon (a hexagon standing on a corner), as used for head icons.
package com.grobas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws as an ImageView, clipped to the largest regular polygon that fits the view's content area,
 * centred, with one corner at the top.
 */
public class PolygonImageView extends ImageView {
    private static final int VERTICES = 6;

    private final Path polygon = new Path();

    public PolygonImageView(Context context) {
        super(context);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolygonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPolygon(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.clipPath(polygon);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private void buildPolygon(int w, int h) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentWidth = w - left - getPaddingRight();
        int contentHeight = h - top - getPaddingBottom();
        float cx = left + contentWidth / 2f;
        float cy = top + contentHeight / 2f;
        float radius = Math.max(0, Math.min(contentWidth, contentHeight)) / 2f;

        polygon.reset();
        for (int i = 0; i < VERTICES; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / VERTICES;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                polygon.moveTo(x, y);
            } else {
                polygon.lineTo(x, y);
            }
        }
        polygon.close();
    }
}
