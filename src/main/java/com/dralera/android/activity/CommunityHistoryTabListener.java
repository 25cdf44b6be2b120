/*
 * Moves the history ViewPager to the tab the user taps in the title indicator and logs the chosen
 * index.
 */
package com.dralera.android.activity;

import unnamed.Logger;

import com.dralera.android.view.IndicatorSelectListener;

class CommunityHistoryTabListener implements IndicatorSelectListener {
	final CommunityHistoryActivity activity;

	CommunityHistoryTabListener(CommunityHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(int index) {
		Logger.logInfo("index:" + index);
		activity.mViewPager.setCurrentItem(index);
	}
}
