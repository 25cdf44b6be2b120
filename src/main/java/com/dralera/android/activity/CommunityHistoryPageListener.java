/*
 * Keeps the history screen's title indicator and tab state in step with the page the user swipes
 * to.
 */
package com.dralera.android.activity;

class CommunityHistoryPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final CommunityHistoryActivity activity;

	CommunityHistoryPageListener(CommunityHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.mTitleIndicatorView.selectIndex(position);
		// currentTab is written only after refreshState, so during that call it still holds the
		// previously selected page.
		activity.refreshState();
		activity.currentTab = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
