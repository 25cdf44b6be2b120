package com.dralera.android.navigationpage;

import android.support.v4.view.ViewPager;

/**
 * Extends ViewPager.OnPageChangeListener with an onPageSelected callback that takes one int.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    void onPageSelected(int i);

    /**
     * Called by VerticalViewPager once it has come to rest, with the index of the page it rests on.
     */
    void onPageFadeSettled(int lastIndex);
}
