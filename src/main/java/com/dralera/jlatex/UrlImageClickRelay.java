/*
 * Forwards image clicks to the view's urlImageClickListener, read anew on each click, and logs the
 * coordinates and URL when none is set.
 */
package com.dralera.jlatex;

import android.util.Log;

import unnamed.OnURLImageClickListener;

/**
 * <p>事件传递类
 */
class UrlImageClickRelay implements OnURLImageClickListener {

    final LatexView view;

    UrlImageClickRelay(LatexView view) {
        this.view = view;
    }

    @Override
    public void onURLImageClick(int x, int y, String content) {
        // With no listener set, the click is only logged.
        if (view.urlImageClickListener != null) {
            view.urlImageClickListener.onURLImageClick(x, y, content);
        } else {
            Log.i("LatexView", "x->" + x + "  y->" + y + "  URL->" + content);
        }
    }
}
