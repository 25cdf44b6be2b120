/*
 * Forwards blank clicks to the view's spanClickListener, read anew on each click, and logs the
 * coordinates, position and content when none is set.
 */
package com.dralera.jlatex;

import android.util.Log;

import unnamed.OnSpanClickListener;

/**
 * <p>事件传递类
 */
class SpanClickRelay implements OnSpanClickListener {

    final LatexView view;

    SpanClickRelay(LatexView view) {
        this.view = view;
    }

    @Override
    public void onSpanClick(int x, int y, int position, String content) {
        // Read on every click, so the listener can be replaced at any time.
        if (view.spanClickListener != null) {
            view.spanClickListener.onSpanClick(x, y, position, content);
        } else {
            Log.i("LatexView", "x->" + x + "  y->" + y + "  position->" + position + "  content->" + content);
        }
    }
}
