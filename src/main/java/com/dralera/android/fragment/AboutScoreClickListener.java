/*
 * Routes a debounced click to AboutFragment.score, handing over the view that was clicked.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutScoreClickListener extends DebouncingOnClickListener {

    private final AboutFragment$$ViewInjector injector;
    private final AboutFragment fragment;

    AboutScoreClickListener(AboutFragment$$ViewInjector injector, AboutFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks it lets through, so rapid repeat
     * taps don't each reach score.
     */
    @Override
    public void doClick(View view) {
        fragment.score(view);
    }
}
