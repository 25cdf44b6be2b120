/*
 * Applies a newly chosen community topic. The topic becomes the title, every tab is marked
 * unfiltered, and only the page on screen is filtered now. The other tabs are filtered later, when
 * CommunityTabSelectListener finds their cleared flags on selection.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralera.android.fragment.CommunityModuleFragment;
import com.dralera.android.view.TopicSelectListener;

class CommunityTitleChangeListener implements TopicSelectListener {
	final CommunityActivity activity;

	CommunityTitleChangeListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTopicSelected(String topic) {
		activity.tv_title.setText(topic);
		// All three flags are cleared before filtering, so the check below always passes for the
		// current page.
		activity.titleStates.put("精华", false);
		activity.titleStates.put("最新", false);
		activity.titleStates.put("未回答", false);
		Fragment fragment = activity.pagerAdapter.getItem(activity.mViewPager.getCurrentItem());

		Bundle bundle = fragment.getArguments();//i 获取传过来的字段
		if (bundle != null) {
			// A tab_tag other than -1, 0 or 1 leaves the page unfiltered and every flag false.
			switch (bundle.getInt("tab_tag")) {
				case -1:
					if (!activity.titleStates.get("未回答"))
					{
						CommunityModuleFragment fg = (CommunityModuleFragment)fragment;
						fg.filterByTag(topic);
						activity.titleStates.put("未回答", true);
					}
					break;
				case 0:
					if (!activity.titleStates.get("最新"))
					{
						CommunityModuleFragment fg = (CommunityModuleFragment)fragment;
						fg.filterByTag(topic);
						activity.titleStates.put("最新", true);
					}
					break;
				case 1:
					if (!activity.titleStates.get("精华"))
					{
						CommunityModuleFragment fg = (CommunityModuleFragment)fragment;
						fg.filterByTag(topic);
						activity.titleStates.put("精华", true);
					}
					break;
			}
		}

	}
}
