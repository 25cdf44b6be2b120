package com.dralera.widget;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Scroll settings shared by the scrolling pages (store web page, personal centre).
 */
public class ScrollHelper {
    /**
     * No over-scroll glow or bounce, and no faded edges at the top and bottom.
     */
    @SuppressLint("NewApi")
    public static void configureScroll(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setVerticalFadingEdgeEnabled(false);
    }
}
