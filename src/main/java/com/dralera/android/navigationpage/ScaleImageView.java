/*
 * ImageView that starts invisible and on show becomes visible with a 500 ms decelerating scale-up
 * from its center. The shown flag makes repeated show calls do nothing until hide resets it.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * ImageView with scale animation
 */
public class ScaleImageView extends ImageView {
    private ScaleAnimation showAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

    private boolean shown;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showAnimation.setDuration(500);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        // fillAfter keeps the image at full size once the animation ends.
        showAnimation.setFillAfter(true);
        shown = false;
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        if (!shown) {
            setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
            shown = true;
        }
    }

    public void hide() {
        shown = false;
        setVisibility(View.INVISIBLE);
    }
}
