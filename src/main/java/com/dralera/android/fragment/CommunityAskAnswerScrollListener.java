/*
 * Loads the next page of the community list when the scroll state changes near the end of the
 * list.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;

class CommunityAskAnswerScrollListener extends RecyclerView.OnScrollListener {

    private final CommunityAskAnswerFragment fragment;

    CommunityAskAnswerScrollListener(CommunityAskAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        int lastVisibleItemPosition = fragment.layoutManager.getChildCount();
        int count = fragment.layoutManager.getItemCount();
        int visibleCount = fragment.layoutManager.findFirstVisibleItemPosition();
        // Needs more than 9 items and no load in progress; e.g. 10 items with 6 children from
        // position 3 gives 9, reaching the last index, so it fetches from offset comments.size().
        if (! fragment.loading && count > 9 && lastVisibleItemPosition + visibleCount >= count - 1) {
            fragment.fetchPage(fragment.comments.size());
        }
    }
}
