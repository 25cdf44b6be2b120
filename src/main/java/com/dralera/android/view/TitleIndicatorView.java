/*
 * Draws a row of equal-width tab titles with an underline as wide as the selected tab that slides
 * between tabs, plus dot badges on flagged tabs. setupTitles builds one weighted TextView per
 * title, from the colon-separated attribute or from a direct call. selectTitle notifies the
 * OnIndexSelectedListener, updates the selected states and animates indicatorOffset toward
 * targetOffset. dispatchDraw then paints the underline and badges over the children, using the
 * sizes stored by onMeasure.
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

public class TitleIndicatorView extends LinearLayout {
    /**
     * 文本大小
     */
    private final int textSize;
    private final int textColor;
    /**
     * Index of the selected title, returned by getmCurrentIndex.
     */
    int currentIndex;
    private final int indicatorHeight;
    private final Property<TitleIndicatorView, Integer> offsetProperty; // 偏移属性
    int viewWidth;
    /**
     * Left edge of the underline in pixels, animated toward targetOffset through offsetProperty.
     */
    int indicatorOffset = 0;
    int targetOffset;
    private int viewHeight;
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
     * Set by setIndicatorflag; badge dots are drawn only while this is non-empty.
     */
    private String flagText;
    private int halfHeight;
    private OnIndexSelectedListener titleSwitchListener;
    private final Rect textBounds = new Rect();
    private Rect flagBounds = new Rect();
    private final int strokeWidth;

    public TitleIndicatorView(Context context) {
        this(context, null);
    }

    public TitleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offsetProperty = new TitleIndicatorOffsetProperty(this, Integer.class, "indicatorOffset");

        TypedArray attr = context.obtainStyledAttributes(attrs, com.telvivia.apptifen2016.R.styleable.TitleIndicatorView);
        String titlesString = attr.getString(0);
        textSize = attr.getInteger(1, 16);
        // The raw attribute number is used as pixels for the paint, while the TextViews treat the
        // same number as dp.
        paint.setTextSize(textSize);
        textColor = attr.getColor(2, context.getResources().getColor(R.color.header_color));
        // "A:B:C" becomes three tabs; with no attribute, titles stays null and dispatchDraw draws
        // only the children.
        if (titlesString != null) setupTitles(titlesString.split(":"));
        attr.recycle();

        initialized = true;
        getViewTreeObserver().addOnGlobalLayoutListener(new TitleIndicatorLayoutListener(this));

        strokeWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // 3dp converted to pixels, for example 9 px at density 3.0.
        indicatorHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setOnTitleSwitchListener(OnIndexSelectedListener listener) {
        titleSwitchListener = listener;
    }

    public void selectTitle(int pos) {
        // Indexes past the end return before the listener is called.
        if (pos >= titles.length) return;

        if (titleSwitchListener != null) {
            titleSwitchListener.onSelected(pos);
        }

        for (TextView v : titleViews) {
            v.setSelected(false);
        }
        titleViews.get(pos).setSelected(true);
        currentIndex = pos;
        // The division happens first: 1000 px with 3 titles gives 333 per tab, so pos 2 targets
        // 666. Before the first measure, viewWidth is 0.
        targetOffset = viewWidth / titles.length * pos;

        animateIndicator();
    }


    public int getmCurrentIndex() {
        return currentIndex;
    }

    /**
     * 动画
     */
    final void animateIndicator() {
        // Starts from the current offset, so a selection made mid-slide carries on smoothly; the
        // slide lasts 250 ms and decelerates.
        ObjectAnimator valueAnimator = ObjectAnimator.ofInt(this, offsetProperty, indicatorOffset, targetOffset);
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new TitleIndicatorAnimatorListener(this));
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
        // For example, position 3 ORs in 8 and leaves other badges set.
        indicatorBits |= 1 << position;
        invalidate();
    }


    /**
     * 设计标志位，如果超过50，则显示为"..."
     *
     * @param value 数值
     */
    public void setIndicatorflag(int value) {
        // 50 shows "50" and 51 shows "..."; nothing is invalidated, so the change appears on the
        // next redraw.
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
            // The size is in dp, so 16 becomes 48 px at density 3.0.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            if (i == 0) {
                tv.setSelected(true);
            }

            // The unselected spec comes first and the first matching spec wins, so selected titles
            // take textColor and the rest take text_color_lv2.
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

            tv.setOnClickListener(new IndicatorClickListener(this, i));

            // Equal weights split the width evenly, which matches the viewWidth / titles.length
            // step used for offsets.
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
        // Sizes are taken from the measure spec; the per-tab width is worked out in dispatchDraw
        // instead.
        viewHeight = measureHeight;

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

        // Without titles there is no tab to underline or badge.
        if (titles == null) return;
        int itemWidth = viewWidth / titles.length;

        // The color is reset on every frame because drawing a badge dot leaves the paint in the
        // badge color.
        paint.setColor(getResources().getColor(R.color.header_color));

        // The underline fills the whole tab: width 900 with 3 titles and offset 300 covers x from
        // 300 to 600, along the bottom indicatorHeight pixels.
        canvas.drawRect(indicatorOffset, viewHeight - indicatorHeight, itemWidth + indicatorOffset, viewHeight, paint);


        for (int i = 0; i < titles.length; i++) {
            if ((indicatorBits >> i & 1) > 0) {
                float textRadius = getResources().getDimension(R.dimen.textradius);
                float textSize12 = getResources().getDimension(R.dimen.textSize12);
                // Uses the tab's own pixel text size so textBounds matches the title as drawn.
                paint.setTextSize(titleViews.get(i).getTextSize());
                paint.getTextBounds(titles[i], 0, titles[i].length(), textBounds);

                // 标志位置
                TextView tv = titleViews.get(i);
                // Takes the right end of the text and adds the radius: a 200 px tab ending at 400
                // with 80 px of text gives 340 + r, so the dot starts where the text ends.
                float x = tv.getRight() - (tv.getWidth() - textBounds.width()) / 2 + textRadius;
                // 标志角标是否为更新标志
                if (!TextUtils.isEmpty(flagText)) {
                    paint.getTextBounds(flagText, 0, flagText.length(), flagBounds);
                    paint.setColor(Color.parseColor("#00cc9c"));
                    float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
                    // The dot is centered 7dp above mid-height and drawn in a fixed badge color.
                    canvas.drawCircle(x, halfHeight - y, textRadius, paint);
                }

            }
        }

    }

}
