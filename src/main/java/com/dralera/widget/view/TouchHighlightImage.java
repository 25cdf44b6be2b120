package com.dralera.widget.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose image is darkened while it is pressed. It is pressed only when it is clickable,
 * for example after setOnClickListener.
 */
public class TouchHighlightImage extends ImageView {

    public TouchHighlightImage(Context context) {
        super(context);
    }

    public TouchHighlightImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHighlightImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // A third-opaque black over the image's own pixels; transparent parts stay clear.
            setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
