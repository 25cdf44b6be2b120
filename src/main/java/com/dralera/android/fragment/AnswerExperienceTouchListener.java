/*
 * Watches touches on the answer list so that a press while the input box has focus hides the
 * keyboard and re-applies the display mode.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class AnswerExperienceTouchListener implements RecyclerView.OnItemTouchListener {

    private final AnswerExperienceFragment fragment;

    AnswerExperienceTouchListener(AnswerExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (fragment.et_input.isFocused()) {
                    fragment.hideKeyboard();
                    fragment.applyDisplayMode();
                }
                break;
        }
        // Always returns false, so the list and its rows still receive the touch and onTouchEvent
        // is not called for it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {

    }
}
