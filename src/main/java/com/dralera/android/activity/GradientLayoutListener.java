/*
 * Sizes a GradientDrawable to the gradient view once the view has been laid out, centres the
 * gradient, and sets it as the view's background. A Boolean tag on the view marks the work as
 * done, and the listener removes itself afterwards, so later layout passes change nothing.
 */
package com.dralera.android.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;

import com.dralera.widget.WidgetUtils;

class GradientLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AboutActivity activity;
    final GradientDrawable drawable;
    final ViewTreeObserver observer;

    GradientLayoutListener(AboutActivity activity, GradientDrawable drawable, ViewTreeObserver observer) {
        this.activity = activity;
        this.drawable = drawable;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        // The Boolean tag is set below after the first successful pass, so this guard keeps any
        // further callbacks from applying the gradient again.
        if (!(activity.gradientView.getTag() instanceof Boolean)) {
            int oldW = activity.gradientView.getWidth();
            drawable.setSize(activity.gradientView.getWidth(), activity.gradientView.getHeight());
            // Half the width divided by the full width, so the centre sits near 0.5: a width of
            // 300 gives 150 / 300 = 0.5, and a width of 301 gives 150 / 301 ≈ 0.498.
            final float centerX = (float) (oldW >>> 1) / activity.gradientView.getWidth();
            drawable.setGradientCenter(centerX, 0.5f);
            WidgetUtils.setBackground(activity.gradientView, drawable);
            activity.gradientView.setTag(true);
            // Unregistering keeps the observer from calling this listener on each later layout
            // pass.
            WidgetUtils.removeLayoutListener(observer, this);
        }
    }
}
