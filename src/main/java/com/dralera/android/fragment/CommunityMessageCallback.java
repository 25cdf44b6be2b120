/*
 * Links community message events to CommunityMessageFragment. A successful delete and any change
 * to the messages both recompute the empty view, while a failed delete only shows a short toast.
 */
package com.dralera.android.fragment;

import unnamed.CommunityCallback;

class CommunityMessageCallback implements CommunityCallback {

    final CommunityMessageFragment fragment;

    CommunityMessageCallback(CommunityMessageFragment fragment) {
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
