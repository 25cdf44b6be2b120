/*
 * Makes a pull on the SwipeRefreshLayout reload the list by calling
 * CommunityMessageFragment.loadMessages, so refreshing uses the same load path as the fragment.
 */
package com.dralera.android.fragment;

class CommunityMessageRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final CommunityMessageFragment fragment;

    CommunityMessageRefreshListener(CommunityMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMessages();
    }
}
