/*
 * Mirrors the community ViewPager's selected page onto the title indicator, so swiping moves the
 * highlighted tab.
 */
package com.dralera.android.activity;

class CommunityPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final CommunityActivity activity;

	CommunityPageChangeListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.titleIndicatorView.selectIndex(position);
	}

	/**
	 * Only page selection matters here; scroll offsets and scroll state changes are ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
