/*
 * Forwards a click on the shop entry to DiscoverFragment.onClick(view), the shared handler that
 * must branch on the view it receives; clicks repeated in quick succession are ignored by the
 * debouncing base class.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscoverShopClickListener extends DebouncingOnClickListener {

    final DiscoverFragment$$ViewInjector injector;

    final DiscoverFragment fragment;

    DiscoverShopClickListener(DiscoverFragment$$ViewInjector injector,
                                  DiscoverFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
