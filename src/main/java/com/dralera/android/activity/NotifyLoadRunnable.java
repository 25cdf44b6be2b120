/*
 * Applies a posted notification-load result. It does nothing once the activity is finishing;
 * otherwise it reads success-flag from the bundle and updates the loading dialog and the list.
 */
package com.dralera.android.activity;

import android.os.Bundle;

import org.json.JSONArray;

import unnamed.CommunityApi;

class NotifyLoadRunnable implements Runnable {
	final NotifyLoadCallback callback;
	final Bundle bundle;

	NotifyLoadRunnable(NotifyLoadCallback callback, Bundle bundle) {
		this.callback = callback;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		if(!this.callback.activity.isFinishing()) {
			// A missing flag defaults to -1 and takes the network-error branch. Flag 0 means
			// success, and -200 gives the invalid-data message.
			int flag = this.bundle.getInt("success-flag", -1);
			if(flag == 0) {
				this.callback.view.complete("更新成功");
				JSONArray notifications = CommunityApi.getMessages(1);
				NotifyActivity.addNotifications(this.callback.activity, 0, notifications);
			}
			else if(flag == -200) {
				this.callback.view.fail("非法数据");
				this.callback.activity.mListView.onRefreshComplete();
			}
			else {
				this.callback.view.fail("网络错误");
				this.callback.activity.mListView.onRefreshComplete();
			}
		}

	}
}
