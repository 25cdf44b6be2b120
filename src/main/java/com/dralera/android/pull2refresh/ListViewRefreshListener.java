/*
 * Ends the refresh as soon as it starts, so the header goes back to idle without loading anything.
 */
package com.dralera.android.pull2refresh;

class ListViewRefreshListener implements OnRefreshListener {

    final PullToRefreshListView listView;

    ListViewRefreshListener(PullToRefreshListView target) {
        this.listView = target;
    }

    @Override
    public void onRefresh(Mode refreshView) {
        listView.refreshComplete();
    }
}
