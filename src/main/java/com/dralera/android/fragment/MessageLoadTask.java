/*
 * Handles one message request result on the fragment. Loading is hidden first. Then, only while
 * both the bundle and the recycler view exist, "success-flag" decides the outcome: 0 fetches
 * messages from CommunityApi and parses them, -200 shows an error toast, and other values do
 * nothing more.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import org.json.JSONArray;

import unnamed.CommunityApi;
import unnamed.ToastUtil;

class MessageLoadTask implements Runnable {

    final CommunityMessageRequestHandler handler;

    final Bundle bundle;

    MessageLoadTask(CommunityMessageRequestHandler handler, Bundle bundle) {
        this.handler = handler;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        handler.fragment.showLoading(false);
        if (bundle != null && handler.fragment.mRecyclerView != null) {
            // -1 is the default for a missing flag, and it matches neither branch.
            int flag = bundle.getInt("success-flag", -1);
            if (flag == 0) {
                JSONArray msgs = CommunityApi.getMessages(2);
                // A null or empty array parses nothing and only ensures that loading stays hidden.
                if (msgs != null && msgs.length() > 0) {
                    handler.fragment.parseMessages(0, msgs);
                } else {
                    handler.fragment.showLoading(false);
                }
            } else if (flag == -200) {
                ToastUtil.showErrorToast("数据加载失败");
                handler.fragment.showLoading(false);
            }
        }
    }
}
