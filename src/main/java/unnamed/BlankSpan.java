package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * Shows a fill-in blank in place of the underscores it covers and reports taps on it (dispatched
 * by {@link ClickableMovementMethod}). The blank is sized to its label on every layout, so a longer
 * answer widens it.
 */
public class BlankSpan extends ReplacementSpan {

    private final BlankDrawable drawable;

    private int position;

    private OnSpanClickListener listener;

    public BlankSpan(BlankDrawable drawable) {
        this.drawable = drawable;
    }

    public BlankDrawable getBlankDrawable() {
        return drawable;
    }

    /**
     * @param position order of the blank in the text, from 0
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param x tap position on the screen
     * @param y tap position on the screen
     */
    void onClick(View widget, int x, int y) {
        if (listener != null) {
            listener.onSpanClick(x, y, position, drawable.getText());
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return drawable.measure(paint);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        canvas.save();
        canvas.translate(x, y - drawable.getBaseline());
        drawable.draw(canvas);
        canvas.restore();
    }
}
