package com.dralera.android.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 看似复杂的方法都是为了使视图尺寸和文本完美贴合
 */
public class SizeAdjustingTextView extends TextView {

    /**
     * Shrinks the text size in 1 px steps until the laid-out height fits, never going below
     * minTextSize. It never grows the text beyond the current size.
     */
    private boolean needsResize = false; // 强制拉升
    private float maxTextSize = 0;
    /**
     * This is in pixels because it is compared with getTextSize().
     */
    private float minTextSize = 20; // 你想显示最小字号为多少
    private float lineSpacingMultiplier = 1.0f; // 行间距效果
    private float lineSpacingExtra = 0.0f; // 具体行间距尺寸
    private boolean addEllipsis = true; // 是否添加省略号

    private float originalTextSize; // 显示的字号尺寸

    public SizeAdjustingTextView(Context context) {
        this(context, null);
    }

    public SizeAdjustingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeAdjustingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Records the starting size that resetTextSize restores.
        originalTextSize = getTextSize();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lineSpacingMultiplier = getLineSpacingMultiplier();
            lineSpacingExtra = getLineSpacingExtra();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // Every text change restores the original size first, so shorter text can get larger
        // again.
        needsResize = true;
        resetTextSize();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Before the first layout the view has zero size and fitText returns early, so onLayout
        // does the fit.
        resizeToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            // This only marks the view; the fit happens in the next onLayout.
            needsResize = true;
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // applyTextSize bypasses this override, so originalTextSize keeps the size set by callers.
        originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = getTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        // Stored so the StaticLayout measurement uses the same spacing as the view.
        lineSpacingExtra = add;
    }

    /**
     * 设置最大显示字号
     * @param maxTextSize 最大显示字号
     */
    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        requestLayout();
        invalidate();
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * 设置最小显示字号
     * @param minTextSize 最小显示字号
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * 设置是否添加省略号
     * @param addEllipsis true 添加省略号
     */
    public void setAddEllipsis(boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
    }

    public boolean getAddEllipsis() {
        return addEllipsis;
    }

    /**
     * 文字尺寸值重置
     */
    public void resetTextSize() {
        if (originalTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = originalTextSize;
        }
    }

    /**
     * 设置布局
     * @param changed true 则改变
     * @param left   左边
     * @param top    顶边
     * @param right  右边
     * @param bottom 底边
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsResize) {
            // Compound paddings include any drawable space as well as padding.
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            // The fit runs before super.onLayout so the layout uses the new size.
            fitText(widthLimit, heightLimit);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Resize the text size with default width and height
     */
    public void resizeToView() {
        int heightLimit = getHeight() - getPaddingBottom() - getPaddingTop();
        int widthLimit = getWidth() - getPaddingLeft() - getPaddingRight();
        fitText(widthLimit, heightLimit);
    }

    /**
     * Resize the text size with specified width and height
     *
     * @param width available width
     * @param height available height
     */
    public void fitText(int width, int height) {
        CharSequence text = getText();
        // Empty text, a non-positive size or an unset original size leaves the text size
        // unchanged.
        if (text == null || text.length() == 0 || height <= 0 || width <= 0 || originalTextSize == 0) {
            return;
        }

        float newTextSize = findFittingTextSize(width, height, text);

        applyTextSize(newTextSize);
        // The flag is cleared only when a fit actually ran.
        needsResize = false;
    }

    private void applyTextSize(float newTextSize) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    }

    private float findFittingTextSize(int width, int height, CharSequence text) {
        float targetHeight = height;
        float textSize = getPaint().getTextSize(); // current text size
        // A copy is used so measuring does not change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());

        // Height of the text.
        int textWidth = measureTextHeight(text, paint, width, textSize);

        // Compute the desired text size.
        while (textWidth > targetHeight && textSize > minTextSize) {
            textSize = Math.max(textSize - 1, minTextSize);
            textWidth = measureTextHeight(text, paint, width, textSize);
        }

        return textSize;
    }

    /**
     * @param text the text to measure
     * @param paint the paint used to measure the text
     * @param width the width of the available space.
     * @param textSize the text size to change the paint size to
     * @return height of the laid out text
     */
    private int measureTextHeight(CharSequence text, TextPaint paint, int width, float textSize) {
        paint.setTextSize(textSize);
        Layout.Alignment textAlignment = Layout.Alignment.ALIGN_NORMAL;

        StaticLayout layout = new StaticLayout(text, paint, width, textAlignment, lineSpacingMultiplier, lineSpacingExtra, true);

        return layout.getHeight();
    }

}
