package com.dralera.android.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Background of a signed-in day of the shown month: a filled rounded rectangle in the calendar's
 * blue, behind the white day number.
 */
class MarkedShape extends Shape {
    final CalendarAdapter adapter;
    final float corner;

    MarkedShape(CalendarAdapter adapter, float corner) {
        this.adapter = adapter;
        this.corner = corner;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF00BFFF"));
        // A corner of half the cell height or more turns a square cell into a circle, e.g. 15dp
        // on a 30dp cell.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), corner, corner, paint);
    }
}
