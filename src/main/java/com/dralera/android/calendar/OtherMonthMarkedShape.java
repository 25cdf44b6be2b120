package com.dralera.android.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * Background of a signed-in day that belongs to the previous or next month. Same rounded
 * rectangle as MarkedShape, in the light grey used for other-month numbers, so it stands back from
 * the days of the shown month.
 */
class OtherMonthMarkedShape extends Shape {
    final CalendarAdapter adapter;
    final float corner;

    OtherMonthMarkedShape(CalendarAdapter adapter, float corner) {
        this.adapter = adapter;
        this.corner = corner;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFBBBBBB"));
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), corner, corner, paint);
    }
}
