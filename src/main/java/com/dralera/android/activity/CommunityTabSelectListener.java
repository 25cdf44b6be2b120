/*
 * When a community tab is tapped, moves the pager there and filters that tab's fragment by the
 * current title topic, at most once per topic. Per-tab flags in activity.titleStates record which
 * tabs are already filtered, and CommunityTitleChangeListener clears them when the topic changes.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralera.android.fragment.CommunityModuleFragment;
import com.dralera.android.view.IndicatorSelectListener;

class CommunityTabSelectListener implements IndicatorSelectListener {
	final CommunityActivity activity;

	CommunityTabSelectListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(int index) {
		activity.mViewPager.setCurrentItem(index);
		Fragment fragment = activity.pagerAdapter.getItem(index);
		Bundle bundle = fragment.getArguments();//i 获取传过来的字段
		// Fragments without arguments are left unfiltered.
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, so a bundle without tab_tag is handled as
			// tab 0.
			switch (bundle.getInt("tab_tag")) {
				// Example: the first tap on the tab tagged -1 filters it and sets 未回答 to true, and
				// later taps skip the filter until that flag is cleared.
				case -1:
					if (!activity.titleStates.get("未回答"))
					{
						CommunityModuleFragment fg = (CommunityModuleFragment)fragment;
						fg.filterByTag(activity.tv_title.getText().toString());
						activity.titleStates.put("未回答", true);
					}
					break;
				case 0:
					if (!activity.titleStates.get("最新"))
					{
						CommunityModuleFragment fg = (CommunityModuleFragment)fragment;
						fg.filterByTag(activity.tv_title.getText().toString());
						activity.titleStates.put("最新", true);
					}
					break;
				case 1:
					if (!activity.titleStates.get("精华"))
					{
						CommunityModuleFragment fg = (CommunityModuleFragment)fragment;
						fg.filterByTag(activity.tv_title.getText().toString());
						activity.titleStates.put("精华", true);
					}
					break;
			}
		}
	}
}
