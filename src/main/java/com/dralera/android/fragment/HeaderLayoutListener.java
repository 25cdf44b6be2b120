/*
 * Gives the person-center header a gradient background whose centre lines up horizontally with the
 * head icon, once layout has produced real sizes. It runs on each global layout pass until the
 * background is applied. It then marks the header and unregisters itself from the observer it was
 * given.
 */
package com.dralera.android.fragment;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;

import com.dralera.widget.WidgetUtils;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PersonCenterFragment fragment;
    private final GradientDrawable drawable;
    private final ViewTreeObserver observer;

    HeaderLayoutListener(PersonCenterFragment fragment, GradientDrawable drawable, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.observer = observer;
    }

    @Override public void onGlobalLayout() {
        // the header's tag marks that the gradient background was already applied
        if (!(fragment.header.getTag() instanceof Boolean)) {
            int startX = fragment.headIcon.getLeft();
            int width = fragment.headIcon.getWidth();
            // Sizing the drawable to the header makes the fractional gradient centre map onto the
            // header's own width.
            drawable.setSize(fragment.header.getWidth(), fragment.header.getHeight());
            // The centre is left + width / 2. With left 100, width 60 and header 720 the result
            // is 130 / 720 ≈ 0.18.
            float middleX = (float) (startX + (width >>> 1)) / fragment.header.getWidth();
            // Only the horizontal centre follows the icon; the vertical centre stays at half the
            // height.
            drawable.setGradientCenter(middleX, 0.5F);
            WidgetUtils.setBackground(fragment.header, drawable);
            // A later listener instance also sees this tag and will not apply the background
            // again.
            fragment.header.setTag(true);
            WidgetUtils.removeOnGlobalLayoutListener(observer, this);
        }
    }
}
