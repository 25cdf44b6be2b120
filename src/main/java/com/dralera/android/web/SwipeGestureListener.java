/*
 * Turns horizontal flings from a GestureDetector into swipe-left and swipe-right calls on the
 * owning view's SwipeListener. A fling counts only if its vertical drift is at most 250 pixels,
 * its horizontal travel is over 120 pixels and its horizontal speed is over 200 pixels per second.
 * Any exception while checking is printed and ignored.
 */
package com.dralera.android.web;

import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.Logger;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final static int SWIPE_MIN_DISTANCE = 120;
    private final static int SWIPE_MAX_OFF_PATH = 250;
    private final static int SWIPE_THRESHOLD_VELOCITY = 200;
    private final static String TAG = "ViewSwitcherGestureDetector";

    final DraleraWebView webView;

    SwipeGestureListener(DraleraWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;

            // Left means x decreased. Going from x=400 to x=250 is 150 > 120, so it is a left
            // swipe if the speed is also high enough.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Logger.logDebug(TAG, "Left Swipe");
                if (webView.gestureListener != null) {
                    webView.gestureListener.onSwipeLeft();
                }
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Logger.logDebug(TAG, "Right Swipe");
                if (webView.gestureListener != null) {
                    webView.gestureListener.onSwipeRight();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always false, so the fling is never reported as consumed, even after a swipe callback.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
}
