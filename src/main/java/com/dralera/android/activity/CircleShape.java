/*
 * Paints a solid filled circle in a fixed opaque blue, used as the background of each offline
 * row's item count; the paint passed in is restyled on every draw.
 */
package com.dralera.android.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

class CircleShape extends Shape {
    final OffLineAdapter adapter;

    CircleShape(OffLineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF00BFFF"));
        // Radius is half the larger side: a 40 by 30 shape gives max(20, 15) = 20, centred at (20,
        // 15).
        int radius = Math.max((int) (getWidth() / 2f), (int) (getHeight() / 2f));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
