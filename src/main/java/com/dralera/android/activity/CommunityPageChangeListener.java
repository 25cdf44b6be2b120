package com.dralera.android.activity;

/**
 * Keeps titleIndicatorView on the same index as the pager. The other two callbacks do nothing.
 */
class CommunityPageChangeListener implements android.support.v4.view.dv {
	final CommunityActivity activity;

	CommunityPageChangeListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		activity.titleIndicatorView.selectIndex(position);
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void b(int state) {
	}
}
