/*
 * Forwards a click to AboutFragment.faq(view). As a butterknife DebouncingOnClickListener it
 * ignores repeated clicks that arrive in quick succession, so a fast double tap calls faq once.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutFaqClickListener extends DebouncingOnClickListener {

    final AboutFragment$$ViewInjector injector;

    final AboutFragment fragment;

    AboutFaqClickListener(AboutFragment$$ViewInjector injector,
                                 AboutFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.faq(view);
    }
}
