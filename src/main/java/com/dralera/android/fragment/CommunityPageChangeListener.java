/*
 * Keeps the title indicator in step with the pager. When a page becomes selected, the indicator
 * selects the same index. Scroll offsets and scroll state changes are ignored.
 */
package com.dralera.android.fragment;

/**
 * 社区Viewpager切换页面的监听接口,
 * 同步标题指示器的选中项
 */
class CommunityPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final CommunityFragment fragment;

    CommunityPageChangeListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.titleIndicatorView.selectIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
