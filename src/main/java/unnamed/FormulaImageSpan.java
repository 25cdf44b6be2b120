package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Puts a formula piece in the text with its baseline on the text baseline, so subscripts hang
 * below the line as they would in print. The line grows to fit taller pieces.
 */
public class FormulaImageSpan extends ImageSpan {

    public FormulaImageSpan(FormulaDrawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int depth = getDepth();
            fm.ascent = Math.min(textMetrics.ascent, depth - bounds.height());
            fm.top = Math.min(textMetrics.top, fm.ascent);
            fm.descent = Math.max(textMetrics.descent, depth);
            fm.bottom = Math.max(textMetrics.bottom, fm.descent);
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.translate(x, y + getDepth() - drawable.getBounds().height());
        drawable.draw(canvas);
        canvas.restore();
    }

    private int getDepth() {
        Drawable drawable = getDrawable();
        return drawable instanceof FormulaDrawable ? ((FormulaDrawable) drawable).getDepth() : 0;
    }
}
