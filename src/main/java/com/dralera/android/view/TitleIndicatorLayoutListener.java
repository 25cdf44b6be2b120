package com.dralera.android.view;

import android.view.ViewTreeObserver;

/**
 * TitleIndicatorView twin of IndicatorLayoutListener.
 */
class TitleIndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TitleIndicatorView indicator;

    TitleIndicatorLayoutListener(TitleIndicatorView view) {
        indicator = view;
    }

    @Override
    public void onGlobalLayout() {
        // Animates on the first layout only if the offset differs from the target. In both
        // branches initialized is cleared, so later layouts never animate.
        if (indicator.indicatorOffset != indicator.targetOffset && indicator.initialized) {
            indicator.animateIndicator();
            indicator.initialized = false;
        } else {
            indicator.initialized = false;
        }
    }

}
