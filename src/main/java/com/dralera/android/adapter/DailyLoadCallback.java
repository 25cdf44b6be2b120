/*
 * Runs once the daily questions have been fetched. It tags the card as fetched, so binding it
 * again cannot start another request, then binds the card again and returns a null bundle.
 */
package com.dralera.android.adapter;

import android.os.Bundle;

import unnamed.BundleTransform;

class DailyLoadCallback implements BundleTransform {
	final BannerPagerAdapter adapter;
	final BannerViewHolder holder;

	DailyLoadCallback(BannerPagerAdapter adapter, BannerViewHolder vh) {
		this.adapter = adapter;
		this.holder = vh;
	}
	@Override
	public Bundle transform(Bundle bundle) {
		holder.dailyView.setTag(true);
		adapter.bindDailyView(holder);
		return null;
	}
}
