/*
 * Pull-to-refresh listener. A bottom pull passes the current list size to loadMore, so 20 loaded
 * notifications give loadMore(20). Any other mode calls loadNotifications.
 */
package com.dralera.android.activity;

import com.dralera.android.pull2refresh.Mode;
import com.dralera.android.pull2refresh.OnRefreshListener;

class NotifyRefreshListener implements OnRefreshListener {
	final NotifyActivity activity;

	NotifyRefreshListener(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(Mode mode) {
		if(mode == Mode.BOTTOM) {
			this.activity.loadMore(NotifyActivity.notifications.size());
		}
		else {
			this.activity.loadNotifications();
		}

	}
}
