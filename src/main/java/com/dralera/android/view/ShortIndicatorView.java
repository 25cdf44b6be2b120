/*
 * Draws a row of equal-width tab titles with a sliding underline sized to the selected title's
 * text, plus optional dot badges on flagged tabs. Titles come from a colon-separated styled
 * attribute or from setupTitles, which creates one weighted TextView per title. selectTitle
 * notifies the listener, updates the selected states, works out a target offset from the last
 * measured width and animates indicatorOffset toward it. dispatchDraw then paints the underline
 * and badges over the children, using sizes that onMeasure stored.
 */
package com.dralera.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.List;

public class ShortIndicatorView extends LinearLayout {
    /**
     * 文本大小
     */
    private final int textSize;
    private final int textColor;
    /**
     * Index of the selected title; dispatchDraw measures this title's text to size the underline.
     */
    int currentIndex;
    private final int indicatorHeight;
    private final Property<ShortIndicatorView, Integer> offsetProperty;
    int viewWidth;
    /**
     * Current left position of the underline in pixels, moved by the animator toward targetOffset.
     */
    int indicatorOffset = 0;
    int targetOffset;
    private int viewHeight;
    private int itemWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String[] titles;
    private List<TextView> titleViews;
    /**
     * 是否初始化完毕
     */
    boolean initialized;
    /**
     * 标志角标
     */
    private int indicatorBits = 0;
    /**
     * Set by setIndicatorflag; dispatchDraw draws badge dots only while this is non-empty.
     */
    private String flagText;
    private int halfHeight;
    private IndicatorSelectListener titleSwitchListener;
    private final Rect textBounds = new Rect();

    public ShortIndicatorView(Context context) {
        this(context, null);
    }

    public ShortIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offsetProperty = new IndicatorOffsetProperty(this, Integer.class, "indicatorOffset");

        TypedArray attr = context.obtainStyledAttributes(attrs, com.telvivia.apptifen2016.R.styleable.TitleIndicatorView);
        String titlesString = attr.getString(0);
        textSize = attr.getInteger(1, 16);
        // The attribute size is in sp: for example, 16 at scaledDensity 3.0 gives 48.5, which the
        // int cast cuts to 48 px.
        paint.setTextSize((int)(textSize * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
        textColor = attr.getColor(2, context.getResources().getColor(R.color.header_color));
        paint.setColor(textColor);
        // Splitting on ':' turns "A:B:C" into three tabs; without the attribute, titles stays null
        // until setupTitles is called.
        if (titlesString != null) setupTitles(titlesString.split(":"));
        attr.recycle();

        initialized = true;
        getViewTreeObserver().addOnGlobalLayoutListener(new IndicatorLayoutListener(this));

        indicatorHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setOnTitleSwitchListener(IndicatorSelectListener listener) {
        titleSwitchListener = listener;
    }

    /**
     * Keeps the titles in step with the pager: the same as tapping the title at pos.
     */
    public void selectIndex(int pos) {
        selectTitle(pos);
    }

    public void selectTitle(int pos) {
        // Positions past the end are ignored, and the listener is not told.
        if (pos >= titles.length) return;

        // The listener hears the new index before the selected states and the underline change.
        if (titleSwitchListener != null) {
            titleSwitchListener.onSelect(pos);
        }

        for (TextView v : titleViews) {
            v.setSelected(false);
        }
        titleViews.get(pos).setSelected(true);
        currentIndex = pos;
        // The division happens first: a width of 1000 with 3 titles gives 333 per tab, so pos 2
        // targets 666. Before the first measure, viewWidth is 0 and every target is 0.
        targetOffset = viewWidth / titles.length * pos;

        animateIndicator();
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 动画
     */
    final void animateIndicator() {
        // The animation starts from the current offset, not the old target, so a new selection
        // made mid-slide carries on from where the underline is.
        ObjectAnimator valueAnimator = ObjectAnimator.ofInt(this, offsetProperty, indicatorOffset, targetOffset);
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new IndicatorAnimatorListener(this));
        valueAnimator.start();
    }


    /**
     * set indicator offset
     *
     * @param offset offset
     */
    public void setIndicatorOffset(int offset) {
        indicatorOffset = offset;
        invalidate();
    }

    /**
     * get indicator offset
     *
     * @return current indicator offset
     */
    public int getIndicatorOffset() {
        return indicatorOffset;
    }

    /**
     * 显示新的indicator
     *
     * @param position index of title
     */
    public void setIndicator(int position) {
        // For example, position 2 ORs in 4; badges on other tabs stay as they are.
        indicatorBits |= 1 << position;
        invalidate();
    }

    /**
     * 隐藏indicator
     *
     * @param position index of title
     */
    public void clearIndicator(int position) {
        indicatorBits &= ~(1 << position);
        invalidate();
    }


    /**
     * 设计标志位，如果超过50，则显示为"..."
     * @param value 数值
     */
    public void setIndicatorflag(int value) {
        // 50 gives "50" and 51 gives "..."; no redraw is requested, so the change shows on the
        // next draw.
        flagText = value > 50 ? "..." : Integer.toString(value);

    }

    /**
     * Set text titles
     *
     * @param titles titles to show
     */
    public void setupTitles(String... titles) {
        this.titles = titles;
        titleViews = new ArrayList<TextView>();

        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(title);
            tv.setTextSize(textSize);
            if (i == 0) {
                tv.setSelected(true);
            }

            // The unselected spec comes first; a ColorStateList uses the first spec that matches,
            // so selected titles get textColor and the others get text_color_lv2.
            int[][] states = new int[][] {
                    new int[] { -android.R.attr.state_selected }, // not selected
                    new int[] { android.R.attr.state_selected },
            };
            int[] colors = new int[] {
                    (getResources().getColor(R.color.text_color_lv2)),
                    textColor
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);

            tv.setTextColor(colorStateList);

            tv.setOnClickListener(new IndicatorItemClickListener(this, i));

            // Giving every title weight 1 splits the row width evenly, which matches the width /
            // length step used for offsets.
            LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            param.weight = 1;
            addView(tv, param);

            titleViews.add(tv);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        viewWidth = measureWidth;
        viewHeight = measureHeight;
        // Sizes are taken from the measure spec rather than the measured result; itemWidth uses
        // the same integer division as selectTitle.
        itemWidth = viewWidth / titles.length;
        halfHeight = viewHeight / 2;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (indicatorOffset != targetOffset) {
            // Completes a slide that has not reached its target, for example one started by a
            // selection made while the view was detached.
            animateIndicator();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        float textWidth = paint.measureText(titles[currentIndex]);
        // The color is reset on every frame because the badge loop can leave the paint set to the
        // badge color.
        paint.setColor(textColor);

        // The underline is as wide as the selected text and centered in its tab: itemWidth 300,
        // text width 100 and offset 300 give x from 400 to 500, indicatorHeight tall at the
        // bottom.
        canvas.drawRect(indicatorOffset + (itemWidth-textWidth)/2, viewHeight - indicatorHeight, indicatorOffset + (itemWidth-textWidth)/2 + textWidth, viewHeight, paint);

        for (int i=0; i < titles.length; i++) {
            if ((indicatorBits >> i & 1) > 0) {
                float textRadius = getResources().getDimension(R.dimen.textradius);

                // Uses the tab's own pixel size so the badge sits at the end of the text as drawn;
                // this size stays on the paint for later underline measurements.
                paint.setTextSize(titleViews.get(i).getTextSize());
                paint.getTextBounds(titles[i], 0, titles[i].length(), textBounds);

                // 标志位置
                TextView tv = titleViews.get(i);
                // Takes the right end of the centered text and adds the radius: a 200 px tab
                // ending at 400 with 80 px of text gives 340 + r, so the dot's left edge touches
                // the text.
                float x = tv.getRight() - (tv.getWidth()-textBounds.width()) / 2 + textRadius;

                if (!TextUtils.isEmpty(flagText)) {
                    paint.setColor(Color.parseColor("#00cc9c"));
                    float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
                    // The dot is centered 7dp above mid-height and drawn in a fixed badge color.
                    canvas.drawCircle(x, halfHeight-y, textRadius, paint);
                } else {
                    paint.setColor(textColor);
                }

            }
        }

    }

}
