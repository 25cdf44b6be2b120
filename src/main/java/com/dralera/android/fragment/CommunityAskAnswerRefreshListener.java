/*
 * On a swipe-to-refresh gesture, reloads the community list from offset 0 instead of appending.
 */
package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class CommunityAskAnswerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final CommunityAskAnswerFragment fragment;

    CommunityAskAnswerRefreshListener(CommunityAskAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchPage(0);
    }

}
