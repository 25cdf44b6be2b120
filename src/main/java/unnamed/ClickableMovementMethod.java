/*
 * Routes a finger-up on laid-out text to fill-in blanks first and then to images with a
 * ClickableDrawable, both via the shared singleton; anything else falls through to
 * LinkMovementMethod. The touch point is turned into layout coordinates, then into a line and a
 * character offset. Spans covering that offset are found, and a span only counts as hit when x
 * also lies within its drawn width on that line. The handler gets the raw screen position of the
 * tap.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that also hands taps to fill-in blanks ({@link BlankSpan}) and to images whose
 * drawable is a {@link ClickableDrawable}. Other touches behave as with LinkMovementMethod.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod instance;

    /**
     * Builds the instance on the first call and returns the same one afterwards.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            // Moves from view to layout coordinates: padding is subtracted and scroll added, e.g.
            // a tap at x 100 with left padding 16 and no scroll gives 84.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            // This gives the nearest offset even for a tap past the end of the line, so the span
            // found must still be checked with isHit.
            int offset = layout.getOffsetForHorizontal(line, x);
            // Raw coordinates are positions on screen, not in the view.
            int screenX = (int) event.getRawX();
            int screenY = (int) event.getRawY();

            // Blanks are tried before images, so a blank wins when both cover the offset.
            BlankSpan[] blanks = buffer.getSpans(offset, offset, BlankSpan.class);
            for (BlankSpan blank : blanks) {
                if (isHit(layout, buffer, blank, line, x)) {
                    blank.onClick(widget, screenX, screenY);
                    return true;
                }
            }
            ImageSpan[] images = buffer.getSpans(offset, offset, ImageSpan.class);
            for (ImageSpan image : images) {
                if (image.getDrawable() instanceof ClickableDrawable && isHit(layout, buffer, image, line, x)) {
                    ((ClickableDrawable) image.getDrawable()).onItemClick(widget, screenX, screenY);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Whether x on the given line lies within the part of the span drawn on that line.
     */
    private static boolean isHit(Layout layout, Spannable buffer, Object span, int line, int x) {
        int start = buffer.getSpanStart(span);
        int end = buffer.getSpanEnd(span);
        // On a line other than the span's first or last, the span reaches the line's edge; min and
        // max below cope with right-to-left text, where left can exceed right.
        float left = layout.getLineForOffset(start) == line ? layout.getPrimaryHorizontal(start) : layout.getLineLeft(line);
        float right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
        return x >= Math.min(left, right) && x <= Math.max(left, right);
    }
}
