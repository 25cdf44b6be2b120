/*
 * Draws a row of filled circles along the top edge of the shape's width, used by ShareImageBuilder
 * as the footer border. A one-line path from x=0 to the shape width is stroked with a path effect
 * that stamps one circle per step.
 */
package com.dralera.android.social;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.shapes.Shape;

class CircleDashShape extends Shape {

    final int color;

    final float radius;

    final ShareImageBuilder owner;

    CircleDashShape(ShareImageBuilder owner, int color, float radius) {
        this.owner = owner;
        this.color = color;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, Paint pen) {
        pen.setColor(color);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeWidth(radius);

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);

        // The step is 2 * radius, the circle's diameter, so neighbouring circles touch with no gap
        // or overlap. For example, radius 16 px gives one circle every 32 px. Phase 0 puts the
        // first stamp at x=0.
        pen.setPathEffect(new PathDashPathEffect(createCirclePath(), radius * 2,
                0.0f, PathDashPathEffect.Style.TRANSLATE));

        canvas.drawPath(path, pen);
    }

    private Path createCirclePath() {
        Path dash = new Path();
        dash.moveTo(0, 0);
        // The circle is centred at (radius, 0), so it spans 0..2*radius from each stamp origin and
        // its centre sits on the top edge.
        dash.addCircle(radius, 0, radius, Path.Direction.CCW);
        dash.close();
        return dash;
    }

}
