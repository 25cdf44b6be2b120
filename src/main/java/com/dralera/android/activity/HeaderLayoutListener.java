/*
 * Applies a gradient background to the OthersActivity header once layout has given it a size,
 * centring the gradient on the head icon. On each global layout pass the header's tag is checked.
 * The first pass without the marker unregisters this listener, sizes the drawable to the header,
 * sets it as the background and marks the header.
 */
package com.dralera.android.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;

import unnamed.Logger;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OthersActivity activity;
    final ViewTreeObserver observer;
    final GradientDrawable drawable;

    HeaderLayoutListener(OthersActivity activity, ViewTreeObserver observer, GradientDrawable drawable) {
        this.activity = activity;
        this.observer = observer;
        this.drawable = drawable;
    }

    @Override
    public void onGlobalLayout() {
        // a Boolean tag marks that the gradient background has already been applied
        if (!(activity.header.getTag() instanceof Boolean)) {
            Logger.logInfo("onGlobalLayout: repeat set background");

            // Removal is skipped for an observer that is no longer alive, because removing a
            // listener from a dead observer throws.
            if (observer.isAlive()) {
                com.dralera.widget.WidgetUtils.removeOnGlobalLayoutListener(observer, this);
            }


            int w = activity.header.getWidth();
            int h = activity.header.getHeight();

            drawable.setBounds(0, 0, w, h);
            drawable.setSize(w, h);
            float x = 0.5f;
            // The vertical centre is the icon's midpoint as a fraction of header height: top 100,
            // height 80 and header height 400 give (100 + 40) / 400 = 0.35. The horizontal centre
            // stays at 0.5.
            float y = (float) (activity.head_icon.getTop() + activity.head_icon.getHeight() / 2) / (float) h;
            Logger.logInfo("proportion->  widthProportion:" + x + "     heightProportion:" + y);
            drawable.setGradientCenter(x, y);

            com.dralera.widget.WidgetUtils.setBackground(activity.header, drawable);
            activity.header.setTag(true);
        }
    }
}
