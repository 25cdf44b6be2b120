package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A fill-in blank in the text: its label (the blank's number, later the chosen answer) over an
 * underline, coloured by the blank's state.
 * <p>States: 1 normal, 2 normal and clicked; 5/6 answered, 3/4 answered right, 7/8 answered wrong
 * (clicked/not). 17 to 20 and 9, 16 are the same states in the wrong-questions review: 18/17
 * answered, 16/9 right, 20/19 wrong. A clicked blank is filled, or only framed in the review.
 */
public class BlankDrawable extends Drawable {

    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_CLICKED = 0xFF3BA7F0;
    private static final int COLOR_ANSWERED = 0xFF3BA7F0;
    private static final int COLOR_RIGHT = 0xFF00CC9C;
    private static final int COLOR_WRONG = 0xFFFF7373;

    private String text;
    private int state = 1;
    private int alpha = 255;

    private final int height;
    private final float padding;
    private final float lineWidth;
    private final float radius;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * @param text       label shown in the blank
     * @param lineHeight line height of the text, the height of the blank
     */
    public BlankDrawable(String text, int lineHeight, Resources resources) {
        this.text = text;
        this.height = lineHeight;
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, resources.getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(lineHeight / 2f);
        updateBounds();
    }

    public String getText() {
        return text;
    }

    /**
     * @param state one of the states listed on the class
     * @param text  new label
     */
    public void setState(int state, String text) {
        this.state = state;
        this.text = text;
        updateBounds();
        invalidateSelf();
    }

    /**
     * Takes the text size of the surrounding text.
     *
     * @return the width of the blank
     */
    int measure(Paint paint) {
        textPaint.setTextSize(paint.getTextSize());
        updateBounds();
        return getBounds().width();
    }

    /**
     * Distance from the top of the blank to the baseline of its label.
     */
    float getBaseline() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (height - (fm.descent - fm.ascent)) / 2f - fm.ascent;
    }

    private void updateBounds() {
        float textWidth = text == null ? 0 : textPaint.measureText(text);
        // At least as wide as the four underscores the blank replaces
        float minWidth = textPaint.measureText("____");
        int width = (int) Math.ceil(Math.max(textWidth, minWidth) + 2 * padding);
        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        int color;
        switch (state) {
            case 3:
            case 4:
            case 9:
            case 16:
                color = COLOR_RIGHT;
                break;
            case 7:
            case 8:
            case 19:
            case 20:
                color = COLOR_WRONG;
                break;
            case 5:
            case 6:
            case 17:
            case 18:
                color = COLOR_ANSWERED;
                break;
            case 2:
                color = COLOR_CLICKED;
                break;
            default:
                color = COLOR_NORMAL;
                break;
        }
        color = (color & 0x00FFFFFF) | (alpha << 24);
        boolean filled = state == 2 || state == 3 || state == 5 || state == 7;
        boolean framed = state == 16 || state == 18 || state == 20;

        float width = getBounds().width();
        float baseline = getBaseline();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        rect.set(lineWidth, baseline + fm.ascent - lineWidth, width - lineWidth, baseline + fm.descent + lineWidth);

        if (filled) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(color);
            canvas.drawRoundRect(rect, radius, radius, shapePaint);
            textPaint.setColor(0x00FFFFFF | (alpha << 24));
        } else {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(lineWidth);
            shapePaint.setColor(color);
            if (framed) {
                canvas.drawRoundRect(rect, radius, radius, shapePaint);
            } else {
                canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, shapePaint);
            }
            textPaint.setColor(color);
        }
        if (text != null) {
            canvas.drawText(text, width / 2f, baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
        shapePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
