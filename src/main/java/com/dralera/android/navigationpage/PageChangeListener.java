/*
 * Drives the introduction's indicator circles from the pager's scroll. Each scroll callback fades
 * in the button layout and pins page 0's start circle. It sets progress on the current page's two
 * circles and the next page's two from how close each is to a reference point. Page selection
 * resets that page's scaled circle and image, and the fade-settle callback brings the button
 * layout to full opacity.
 */
package com.dralera.android.navigationpage;

import android.support.v4.view.ViewCompat;
import android.util.Log;

/**
 * Listener to position change.
 * Dots ring displaying progressed here.
 */
class PageChangeListener implements OnPageChangeListener {
    final NavigationPageActivity activity;

    PageChangeListener(NavigationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int width = activity.pager.getWidth();
        int height = activity.pager.getHeight();
        // An offset of 0 leaves the alpha as it is instead of hiding the button layout.
        if (positionOffset != 0)
            ViewCompat.setAlpha(activity.buttonLayout, positionOffset);

        IndicatorCircleView upCircle = (IndicatorCircleView) activity.pageViews.get(position).findViewById(5),
                downCircle = (IndicatorCircleView) activity.pageViews.get(position).findViewById(6);
        int center = width / 2;
        if (upCircle != null && downCircle != null) {
            if (upCircle.getTop() - positionOffsetPixels > center - activity.circleRange && upCircle.getTop() - positionOffsetPixels < center + activity.circleRange) {
                // The scrolled top is normalized across a window of 2 * circleRange centred on
                // center and folded into a triangle that peaks at 1. With center 540 and
                // circleRange 275, a scrolled top of 402.5 gives 0.25 and progress 0.5, while 540
                // gives 1. Tops outside the window get 0.
                float upperProgress = (upCircle.getTop() - positionOffsetPixels - (center - activity.circleRange)) / (activity.circleRange * 2);
                upCircle.setProgress(upperProgress > 0.5f ? (1 - upperProgress) * 2 : upperProgress * 2);
            } else
                upCircle.setProgress(0);

            // The lower circle and the next page use a reference point shifted up
            center = (int) (center - activity.scaleToScreen(60));
            if (downCircle.getTop() - positionOffsetPixels > center - activity.circleRange && downCircle.getTop() - positionOffsetPixels < center + activity.circleRange) {
                float lowerProgress = (downCircle.getTop() - positionOffsetPixels - (center - activity.circleRange)) / (activity.circleRange * 2);
                downCircle.setProgress(lowerProgress > 0.5f ? (1 - lowerProgress) * 2 : lowerProgress * 2);
            } else
                downCircle.setProgress(0);
        }

        // show start indicator as default
        if (position == 0) {
            // The start circle on the first page is pinned at 0.9, which is in
            // IndicatorCircleView's growing phase.
            IndicatorCircleView startCircle = (IndicatorCircleView) activity.pageViews.get(position).findViewById(4);
            startCircle.setProgress(0.9f);
        }

        // Next-page circles are placed as if that page sat height - positionOffsetPixels below,
        // adding the remaining scroll distance to their tops, and they use the wider labelRange
        // window.
        if (position < activity.pageViews.size() - 1) {
            IndicatorCircleView nextUpperCircle = (IndicatorCircleView) activity.pageViews.get(position + 1).findViewById(3),
                    nextLowerCircle = (IndicatorCircleView) activity.pageViews.get(position + 1).findViewById(4);

            // Animate next upperCircle
            int center2 = (int) (center - activity.scaleToScreen(60));
            Log.d("viewPager", "arg0");
            // center2 derives from center, which was shifted by scaleToScreen(60) only when the
            // current page has both circles 5 and 6, so it lies one or two such shifts above width
            // / 2.
            if (nextUpperCircle.getTop() + (height - positionOffsetPixels) > center2 - activity.labelRange && nextUpperCircle.getTop() + (height - positionOffsetPixels) < center2 + activity.labelRange) {
                float upperProgress = (nextUpperCircle.getTop() + (height - positionOffsetPixels) - (center2 - activity.labelRange)) / (activity.labelRange * 2);
                nextUpperCircle.setProgress(upperProgress > 0.5f ? (1 - upperProgress) * 2 : upperProgress * 2);
            } else
                nextUpperCircle.setProgress(0);

            // Animate next lowerCircle
            int lowerCenter = (int) (center2 - activity.scaleToScreen(120 + 60));
            // lowerCenter sits a further scaleToScreen(180) above center2, about 291.9 pixels on a
            // 1920 pixel tall screen.
            if (nextLowerCircle.getTop() + (height - positionOffsetPixels) > lowerCenter - activity.labelRange && nextLowerCircle.getTop() + (height - positionOffsetPixels) < lowerCenter + activity.labelRange) {
                float lowerProgress = (nextLowerCircle.getTop() + (height - positionOffsetPixels) - (lowerCenter - activity.labelRange)) / (activity.labelRange * 2);
                nextLowerCircle.setProgress(lowerProgress > 0.5f ? (1 - lowerProgress) * 2 : lowerProgress * 2);
            } else
                nextLowerCircle.setProgress(0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The newly selected page's scaled circle is set back to scale 0 and its image hidden, and
        // the size guard skips positions past the list.
        if (activity.pageViews != null && activity.pageViews.size() > position) {
            ((ScaleCircleView) activity.pageViews.get(position).findViewById(2)).reset2();
            ((ScaleImageView) activity.pageViews.get(position).findViewById(1)).hide();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (activity.pageViews != null && activity.pageViews.size() > state) {
            ((ScaleCircleView) activity.pageViews.get(state).findViewById(2)).playAnimation();
            ((ScaleImageView) activity.pageViews.get(state).findViewById(1)).show();
        }
    }

    @Override
    public void onPageFadeSettled(int lastIndex) {
        // A nearly hidden layout, with alpha under 0.5, fades to 1 over 250 ms; otherwise it jumps
        // straight to 1.
        if (ViewCompat.getAlpha(activity.buttonLayout) < 0.5)
            ViewCompat.animate(activity.buttonLayout).alpha(1.0F).setDuration(250L).start();
        else
            ViewCompat.setAlpha(activity.buttonLayout, 1.0F);
    }
}
