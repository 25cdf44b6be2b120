/*
 * Each array groups the attributes of one view, and each index is a position inside that array.
 * For example, a TypedArray from obtainStyledAttributes(attrs, CircleProgressView) is read at
 * CircleProgressView_circleColor.
 */
package com.dralera.widget;

/**
 * Styleable attribute arrays and indices of the widget library views, taken from the generated
 * resources so that the views need not name R themselves.
 */
public class WidgetAttrs {
    /**
     * Use these indices only with the CircleProgressView array; an index from another view's array
     * points at an unrelated attribute.
     */
    public static final int[] CircleProgressView = R.styleable.CircleProgressView;
    public static final int CircleProgressView_circleColor = R.styleable.CircleProgressView_circleColor;
    public static final int CircleProgressView_circleRadius = R.styleable.CircleProgressView_circleRadius;
    public static final int CircleProgressView_ringColor = R.styleable.CircleProgressView_ringColor;
    public static final int CircleProgressView_strokeWidth = R.styleable.CircleProgressView_strokeWidth;

    /**
     * The same pattern for CircleScrollIndicator: pass this array when obtaining attributes and
     * read the result with the four indices below.
     */
    public static final int[] CircleScrollIndicator = R.styleable.CircleScrollIndicator;
    public static final int CircleScrollIndicator_backgroundColor = R.styleable.CircleScrollIndicator_backgroundColor;
    public static final int CircleScrollIndicator_circleGap = R.styleable.CircleScrollIndicator_circleGap;
    public static final int CircleScrollIndicator_circleSize = R.styleable.CircleScrollIndicator_circleSize;
    public static final int CircleScrollIndicator_tintColor = R.styleable.CircleScrollIndicator_tintColor;

    /**
     * Pass this array for OnlyTextView and read the result only with the four index constants
     * below.
     */
    public static final int[] OnlyTextView = R.styleable.OnlyTextView;
    public static final int OnlyTextView_otFont = R.styleable.OnlyTextView_otFont;
    public static final int OnlyTextView_otText = R.styleable.OnlyTextView_otText;
    public static final int OnlyTextView_otTextColor = R.styleable.OnlyTextView_otTextColor;
    public static final int OnlyTextView_otTextSize = R.styleable.OnlyTextView_otTextSize;
}
