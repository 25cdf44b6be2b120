/*
 * Forwards a click to HomeFragment.daTiJingXuan with the clicked view; DebouncingOnClickListener
 * drops rapid repeat clicks before doClick is reached.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DaTiJingXuanClickListener extends DebouncingOnClickListener {
	final HomeFragment$$ViewInjector injector;
	final HomeFragment fragment;

	DaTiJingXuanClickListener(HomeFragment$$ViewInjector _injector, HomeFragment _fragment) {
		injector = _injector;
		fragment = _fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.daTiJingXuan(view);
	}
}
