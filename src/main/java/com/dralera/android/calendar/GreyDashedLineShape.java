/*
 * Drawable shape that paints a horizontal dotted line through the vertical middle of its bounds,
 * with dots of the given radius separated by equal gaps.
 */
package com.dralera.android.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.shapes.Shape;

class GreyDashedLineShape extends Shape {
    final CalendarActivity activity;
    final float radius;

    GreyDashedLineShape(CalendarActivity calendarActivity, float radius) {
        this.activity = calendarActivity;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#FFE6E6E6"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f * this.radius);
        Path path = new Path();
        // The line runs at half the height so the dots are centred vertically. A height of 10 puts
        // it at y = 5.
        path.moveTo(0.0f, ((float) getHeight()) / 2.0f);
        path.lineTo((float) getWidth(), ((float) getHeight()) / 2.0f);
        // Dots are 2*radius wide and stamped every 4*radius, which leaves a 2*radius gap. With
        // radius 3, dots start at x = 0, 12 and 24. MORPH bends stamps along the path, which
        // changes nothing on this straight line.
        paint.setPathEffect(new PathDashPathEffect(createDotPath(), 4.0f * this.radius, 0.0f, PathDashPathEffect.Style.MORPH));
        canvas.drawPath(path, paint);
    }

    private Path createDotPath() {
        Path path = new Path();
        path.moveTo(0.0f, this.radius);
        path.addCircle(this.radius, 0.0f, this.radius, Path.Direction.CW);
        path.close();
        return path;
    }
}
