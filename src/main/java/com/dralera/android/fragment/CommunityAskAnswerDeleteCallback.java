/*
 * Updates the fragment's empty view after a delete or any message change, and shows a short toast
 * when a delete fails.
 */
package com.dralera.android.fragment;

import unnamed.CommunityCallback;

class CommunityAskAnswerDeleteCallback implements CommunityCallback {

    private final CommunityAskAnswerFragment fragment;

    CommunityAskAnswerDeleteCallback(CommunityAskAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteSuccess() {
        fragment.updateEmptyView();
    }

    @Override
    public void onDeleteFailure() {
        fragment.showShortToast("删除失败");
    }

    @Override
    public void onMessagesChanged() {
        fragment.updateEmptyView();
    }
}
