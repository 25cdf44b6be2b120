/*
 * Keeps the banner page indicator in step with the pager, updating it only when a page is
 * selected; scroll progress and state changes are ignored.
 */
package com.dralera.android.fragment;

import android.support.v4.view.ViewPager;

class ModulePageChangeListener implements ViewPager.OnPageChangeListener {
    private final StudyFragment$StudyAdapter$StudyViewHolder holder;
    private final StudyFragment$StudyAdapter adapter;

    ModulePageChangeListener(StudyFragment$StudyAdapter adapter, StudyFragment$StudyAdapter$StudyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The total leaves out two of the banner adapter's pages, so with 5 pages the indicator
        // shows 3; the position is passed on unchanged.
        holder.indicator.setTotalCount(adapter.fragment.bannerAdapter.getCount() - 2);
        holder.indicator.setCurrentSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
