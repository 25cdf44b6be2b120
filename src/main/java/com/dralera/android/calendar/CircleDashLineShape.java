/*
 * Drawable shape that paints a row of circles along the top edge of its bounds, with the circle
 * radius fixed at construction.
 */
package com.dralera.android.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.shapes.Shape;

class CircleDashLineShape extends Shape {
    final CalendarActivity activity;
    final float radius;

    CircleDashLineShape(CalendarActivity calendarActivity, float radius) {
        this.activity = calendarActivity;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#FF00BFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.radius);
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(getWidth(), 0.0f);
        // The circle stamp spans x from 0 to 2*radius and repeats every 2*radius, so neighbouring
        // circles touch. With radius 4, circles start at x = 0, 8, 16. TRANSLATE only moves each
        // stamp and never turns it.
        paint.setPathEffect(new PathDashPathEffect(createCirclePath(), this.radius * 2.0f, 0.0f, PathDashPathEffect.Style.TRANSLATE));
        canvas.drawPath(path, paint);
    }

    private Path createCirclePath() {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        // Centring at (radius, 0) puts the circle's left edge at the start of each stamp, on the
        // line at y = 0.
        path.addCircle(this.radius, 0.0f, this.radius, Path.Direction.CW);
        path.close();
        return path;
    }
}
