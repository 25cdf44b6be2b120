/*
 * Draws a horizontal dotted line through the vertical middle of the view. A PathDashPathEffect
 * stamps a small circle at a fixed, density-scaled spacing along a path that onMeasure rebuilds to
 * span the full width, and onDraw strokes that path.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.telvivia.apptifen2016.R;

public class DashLineView extends View {

    private int measuredWidth;
    private int measuredHeight;
    private int centerY;
    private float density = 1f;
    private Paint paint;
    private Path path;
    private PathEffect pathEffect;
    private int strokeWidth = 5;
    private int dashGap = 20;
    private int lastStrokeWidth = 0;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    /**
     * Sizes are in whole pixels rounded from the density. At density 2 the dot size is (int) 3.5 =
     * 3 px and the spacing is (int) 24.5 = 24 px.
     */
    private void initPaint(Context context) {
        // 获取设备密度
        density = context.getResources().getDisplayMetrics().density;
        // 折线宽度
        strokeWidth = (int) (density * 1.5 + 0.5);
        // 虚线间距
        dashGap = (int) (density * 12.0f + 0.5f);

        // setAlpha must come after setColor, because setting the color also replaces the alpha;
        // swapped, the 200 alpha would be lost.
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        // 空心
        paint.setStyle(Paint.Style.STROKE);
        // 宽度
        paint.setStrokeWidth(strokeWidth);
        // 颜色
        paint.setColor(context.getResources().getColor(R.color.gray));
        // 透明度
        paint.setAlpha(200);
        lastStrokeWidth = strokeWidth;
        // 轨迹
        path = new Path();
        // The stamp is a circle of radius strokeWidth centred at (strokeWidth, strokeWidth),
        // placed every dashGap px from the start of the path. MORPH bends each stamp to follow the
        // path.
        pathEffect = new PathDashPathEffect(createDashShape(strokeWidth, strokeWidth, strokeWidth),
                dashGap, 0, PathDashPathEffect.Style.MORPH);
        paint.setPathEffect(pathEffect);
    }

    /**
     * Adds one circle centred at (width, height) whose radius is the third argument.
     */
    private Path createDashShape(int width, int height, int paint) {
        Path path = new Path();
        path.addCircle(width, height, paint, Path.Direction.CW);
        path.close();
        return path;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A zero size leaves the previous path untouched, so no new line is laid out until a real
        // size arrives.
        if (measuredWidth == 0 || measuredHeight == 0) {
            return;
        }
        centerY = measuredHeight / 2;
        path.reset();
        path.moveTo(0, centerY);
        path.lineTo(measuredWidth, centerY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
