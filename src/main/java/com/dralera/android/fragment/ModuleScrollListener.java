/*
 * Loads the next page of problems when the list is scrolled close to its end. It works with
 * ModuleProblemsCallback through the fragment's loading flag and problems list.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * 列表的滚动监听, 滚动到接近底部时加载更多数据
 *
 */
class ModuleScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {

    final CommunityModuleFragment fragment;

    ModuleScrollListener(CommunityModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView,
                  int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastItem = fragment.layoutManager.getChildCount();
        int totalItem = fragment.layoutManager.getItemCount();
        // lastItem is the number of attached children and visibleCount is the first visible
        // position, so their sum is about one past the last visible item. For example, with 20
        // items, first visible 12 and 7 children, 12 + 7 = 19 reaches 20 - 1 and a fetch starts.
        // Lists of 9 or fewer items never trigger a fetch.
        int visibleCount = fragment.layoutManager.findFirstVisibleItemPosition();

        if (!fragment.loading
                && totalItem > 9
                && (lastItem + visibleCount) >= (totalItem - 1)) {
            // The offset is the number of problems already held, so the next page starts after
            // them; the fragment's current tag is passed along.
            fragment.fetchProblems(fragment.problems.size(), fragment.tag);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
