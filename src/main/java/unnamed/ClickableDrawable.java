package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Wraps the drawable of an inline image and receives the taps on it from
 * {@link ClickableMovementMethod}. The wrapped drawable can be swapped, e.g. when the real image has
 * loaded, and is drawn in this drawable's bounds.
 */
public abstract class ClickableDrawable extends Drawable {

    Drawable drawable;

    public ClickableDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidateSelf();
    }

    /**
     * @param view the text view that was tapped
     * @param x    tap position on the screen
     * @param y    tap position on the screen
     */
    public abstract void onItemClick(View view, int x, int y);

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(getBounds());
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
