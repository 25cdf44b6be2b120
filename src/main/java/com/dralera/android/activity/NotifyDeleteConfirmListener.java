/*
 * Confirm listener for deleting one notification picked by long click. On choice 1 it takes the
 * message at the long-clicked position from the static NotifyActivity.notifications list and
 * removes it there. It then asks CommunityApi to delete it by id, refreshes the adapter, and shows
 * the empty view once the adapter count reaches 0.
 */
package com.dralera.android.activity;

import com.dralera.android.entity.PushMessage;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;
import unnamed.CommunityApi;

class NotifyDeleteConfirmListener implements DialogActionListener {
	final NotifyItemLongClickListener longClickListener;
	final ShelfDialog dialog;

	NotifyDeleteConfirmListener(NotifyItemLongClickListener longClickListener, ShelfDialog dialog) {
		this.longClickListener = longClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onAction(int which, String text) {
		this.dialog.dismiss();
		if(which == 1) {
			// The message is read before remove because removal shifts later items down, and
			// position would then point at the next one.
			PushMessage message = (PushMessage)NotifyActivity.notifications.get(this.longClickListener.position);
			NotifyActivity.notifications.remove(this.longClickListener.position);
			CommunityApi.deleteMessage(message.getId());
			this.longClickListener.activity.notifyAdapter.notifyDataSetChanged();
			if(this.longClickListener.activity.notifyAdapter != null && this.longClickListener.activity.notifyAdapter.getCount() == 0) {
				this.longClickListener.activity.showEmptyView();
			}
		}

	}
}
