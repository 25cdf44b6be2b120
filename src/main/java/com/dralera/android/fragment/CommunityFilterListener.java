/*
 * Handles a topic chosen in the topic picker. The topic becomes CommunityFragment's title, and all
 * three tab flags in tabLoaded are reset. Then only the page the pager is showing now is filtered
 * by the new topic. The other tabs keep a false flag, so CommunityTabSelectListener filters each
 * of them when it is selected, reading the topic back from the title view.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralera.android.view.TopicSelectListener;

/**
 * 选择某一个分类后通知本列表更新的接口
 */
class CommunityFilterListener implements TopicSelectListener {

    final CommunityFragment fragment;

    CommunityFilterListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicSelected(String topic) {
        fragment.titleView.setText(topic);
        // All three flags are cleared, not just the current tab's, so that every tab refilters
        // once for the new topic instead of keeping results for the old one.
        fragment.tabLoaded.put("精华", false);
        fragment.tabLoaded.put("最新", false);
        fragment.tabLoaded.put("未回答", false);
        Fragment current =
                fragment.pagerAdapter.getItem(fragment.mViewPager.getCurrentItem());
        Bundle bundle = current.getArguments();
        if (bundle != null) {
            // "tab_tag" picks the flag: -1 is "未回答", 0 is "最新" and 1 is "精华". getInt returns 0 for
            // a missing key, so a bundle without the tag is treated as "最新". Other values, or no
            // bundle at all, leave the page unfiltered.
            int tag = bundle.getInt("tab_tag");
            switch (tag) {
                case -1:
                    boolean questionLoaded = fragment.tabLoaded.get("未回答");
                    if (!questionLoaded) {
                        ((CommunityModuleFragment) current).filterByTag(topic);
                        fragment.tabLoaded.put("未回答", true);
                    }
                    break;
                case 0:
                    boolean newestLoaded = fragment.tabLoaded.get("最新");
                    if (!newestLoaded) {
                        ((CommunityModuleFragment) current).filterByTag(topic);
                        fragment.tabLoaded.put("最新", true);
                    }
                    break;
                case 1:
                    boolean finestLoaded = fragment.tabLoaded.get("精华");
                    if (!finestLoaded) {
                        ((CommunityModuleFragment) current).filterByTag(topic);
                        fragment.tabLoaded.put("精华", true);
                    }
            }
        }
    }
}
