/*
 * Runs when an indicator item is picked. It moves the pager to that index and then checks the
 * page's tab flag in tabLoaded, which CommunityFilterListener clears on every topic change. If the
 * flag is false, the page is filtered by the topic in the title view and the flag is set, so later
 * reselection of the tab does not refilter.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralera.android.view.IndicatorSelectListener;

/**
 * 标题指示器的选中监听接口,
 * 选中某一项后切换至对应的viewpager页面, 并按需加载该页数据
 */
class CommunityTabSelectListener implements IndicatorSelectListener {

    final CommunityFragment fragment;

    CommunityTabSelectListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int index) {
        fragment.mViewPager.setCurrentItem(index);
        // The page is fetched from the adapter with the same index just given to setCurrentItem,
        // so the indicator order must match the adapter order.
        Fragment current = fragment.pagerAdapter.getItem(index);
        Bundle bundle = current.getArguments();
        if (bundle != null) {
            // The mapping matches CommunityFilterListener: -1 is "未回答", 0 is "最新" and 1 is "精华". A
            // missing "tab_tag" reads as 0, and any other value or a null bundle loads nothing.
            int tag = bundle.getInt("tab_tag");
            switch (tag) {
                case -1:
                    boolean questionLoaded = fragment.tabLoaded.get("未回答");
                    if (!questionLoaded) {
                        ((CommunityModuleFragment) current)
                                .filterByTag(fragment.titleView.getText().toString());
                        fragment.tabLoaded.put("未回答", true);
                    }
                    break;
                case 0:
                    boolean newestLoaded = fragment.tabLoaded.get("最新");
                    if (!newestLoaded) {
                        ((CommunityModuleFragment) current)
                                .filterByTag(fragment.titleView.getText().toString());
                        fragment.tabLoaded.put("最新", true);
                    }
                    break;
                case 1:
                    boolean finestLoaded = fragment.tabLoaded.get("精华");
                    if (!finestLoaded) {
                        ((CommunityModuleFragment) current)
                                .filterByTag(fragment.titleView.getText().toString());
                        fragment.tabLoaded.put("精华", true);
                    }
                    break;
            }
        }
    }
}
