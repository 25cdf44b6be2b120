/*
 * Callbacks a DraleraWebView user sets to receive left and right swipes.
 */
package com.dralera.android.web;

public interface SwipeListener {

    public void onSwipeRight();

    public void onSwipeLeft();

}
