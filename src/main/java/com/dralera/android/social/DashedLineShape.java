/*
 * Draws a row of upward-pointing triangles along the top edge of the shape's width, used by
 * ShareImageBuilder as the header border. Each triangle is size wide and size tall. A path effect
 * stamps them along a single horizontal line.
 */
package com.dralera.android.social;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.shapes.Shape;

class DashedLineShape extends Shape {

    final int color;

    final float size;

    final ShareImageBuilder owner;

    DashedLineShape(ShareImageBuilder owner, int color, float size) {
        this.owner = owner;
        this.color = color;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, Paint pen) {
        pen.setColor(color);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeWidth(size);

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        // The step equals the triangle width, so triangles sit base to base. For example, size 16
        // px gives one triangle every 16 px from x=0.
        pen.setPathEffect(new PathDashPathEffect(createDashPath(),
                size, 0.0f, PathDashPathEffect.Style.TRANSLATE));

        canvas.drawPath(path, pen);
    }

    private Path createDashPath() {
        Path dash = new Path();
        // The base runs along y=size and the apex is at (size/2, 0), so each triangle points up
        // toward the top edge.
        dash.moveTo(0, size);
        dash.lineTo(size / 2.0f, 0);
        dash.lineTo(size, size);
        dash.close();
        return dash;
    }
}
