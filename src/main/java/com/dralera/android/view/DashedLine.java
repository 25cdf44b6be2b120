/*
 * Draws a dotted horizontal line in a color read from styleable index 0, defaulting to the divider
 * color. initDash builds the round dot stamp and its spacing once. onMeasure lays the path across
 * the width, inset from both ends, and sets up the paint that onDraw uses.
 */
package com.dralera.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telvivia.apptifen2016.R;
import com.telvivia.apptifen2016.R.styleable;

public class DashedLine extends View {

    private Paint paint;
    private Path path;
    private int dashSize;
    private PathDashPathEffect dashEffect;
    private Path dashShape;

    private int lineColor;

    private TypedArray styleArray;

    public DashedLine(Context context) {
        this(context, null);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        styleArray = context.obtainStyledAttributes(attrs, styleable.DashedLine);
        lineColor = styleArray.getColor(0, context.getResources().getColor(R.color.divider));
        styleArray.recycle();
        initDash();
    }

    /**
     * dashSize is 2 dp in whole pixels, so 6 at density 3. Each dot has diameter dashSize and
     * stamps advance by twice that, which makes dots and gaps equal in length. TRANSLATE moves the
     * stamp along the path without rotating it.
     */
    public void initDash() {
        dashSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics());
        path = new Path();
        dashShape = new Path();
        dashShape.addCircle(dashSize / 2, dashSize / 2, dashSize / 2, Path.Direction.CW);
        dashEffect = new PathDashPathEffect(dashShape, dashSize * 2, 0, PathDashPathEffect.Style.TRANSLATE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (w == 0 || h == 0) {
            return;
        }
        path.reset();
        // Both ends are inset by one and a half dots. The y position uses integer division: a
        // height of 20 with dashSize 6 gives 10 - 1 = 9.
        float edgeMargin = dashSize * 1.5f;
        float fh = h / 2 - dashSize / 4;
        path.moveTo(edgeMargin, fh);
        path.lineTo(w - edgeMargin, fh);
        // The paint is configured only here, so drawing depends on a measure with a non-zero size
        // having happened first.
        paint.setPathEffect(dashEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(dashSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
