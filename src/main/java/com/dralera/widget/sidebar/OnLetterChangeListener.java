/*
 * Callback that receives a selected letter as a string.
 */
package com.dralera.widget.sidebar;

public interface OnLetterChangeListener {
    void onLetterSelected(String letter);
}
