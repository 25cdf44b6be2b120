/*
 * Debounced click listener that passes accepted taps and their view to
 * ReadingItemFragment.performClick. Repeat taps in quick succession are dropped first.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoiceIconDClickListener extends DebouncingOnClickListener {
    final ReadingItemFragment$$ViewInjector injector;
    final ReadingItemFragment fragment;


    ChoiceIconDClickListener(ReadingItemFragment$$ViewInjector injector, ReadingItemFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // All handling lives in the fragment; this only forwards the view.
        this.fragment.performClick(view);
    }
}
