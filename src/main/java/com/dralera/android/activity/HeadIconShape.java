package com.dralera.android.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * White disc drawn behind the avatar in the header, so the round picture gets a white edge on the
 * blue gradient.
 */
class HeadIconShape extends Shape {
    final OthersActivity activity;

    HeadIconShape(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The radius is half the smaller side, so the disc fits the view: 80×80 gives 40.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
