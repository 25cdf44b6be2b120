package com.dralera.android.pull2refresh;

/**
 *refresh listener interface
 */
public interface OnRefreshListener {

    /**
     * used to do refresh by user self
     *
     * @param refreshView pull view
     */
    void onRefresh(Mode refreshView);
}
