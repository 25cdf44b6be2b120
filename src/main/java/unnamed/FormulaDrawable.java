package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import ru.noties.jlatexmath.awt.AndroidGraphics2D;

/**
 * Paints a rendered formula piece inline in text.
 */
public class FormulaDrawable extends Drawable {

    private final FormulaIcon icon;

    private final AndroidGraphics2D graphics = new AndroidGraphics2D();

    public FormulaDrawable(FormulaIcon icon) {
        this.icon = icon;
    }

    /**
     * @return whether the piece is a single character, whose atom {@link FormulaIcon#getAtom()}
     * returns
     */
    public boolean isSingleCharacter() {
        return icon.getAtom() != null;
    }

    /**
     * Pixels of the piece below the baseline.
     */
    int getDepth() {
        return icon.getIconDepth();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        graphics.setCanvas(canvas);
        icon.paint(graphics, bounds.left, bounds.top);
    }

    @Override
    public int getIntrinsicWidth() {
        return icon.getIconWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon.getIconHeight();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
