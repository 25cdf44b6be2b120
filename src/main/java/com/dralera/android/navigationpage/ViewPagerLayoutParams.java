/*
 * Layout parameters for VerticalViewPager children that fill the parent by default. The XML
 * constructor reads gravity from the first entry of VerticalViewPager.LAYOUT_ATTRS and defaults to
 * top.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Layout params for children of VerticalViewPager.
 */
public class ViewPagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int gravity;
    float weight = 0;
    int childIndex;
    boolean needsMeasure;
    int childWidth;

    public ViewPagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }

    public ViewPagerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, VerticalViewPager.LAYOUT_ATTRS);
        gravity = typedArray.getInteger(0, Gravity.TOP);
        // Recycling hands the TypedArray back once gravity is read, so it must not be used
        // afterwards.
        typedArray.recycle();
    }
}
