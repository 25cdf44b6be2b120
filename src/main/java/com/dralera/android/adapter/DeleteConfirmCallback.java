/*
 * Finishes a long-press delete. On the confirm action it removes the row from the shared list,
 * deletes the message on the server, and refreshes the options menu and the list. Then it notifies
 * the adapter's listener.
 */
package com.dralera.android.adapter;

import com.dralera.android.entity.PushMessage;

import unnamed.CommunityApi;
import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class DeleteConfirmCallback implements DialogActionListener {
	final CommunityItemLongClickListener outer;
	final ShelfDialog dialog;

	DeleteConfirmCallback(CommunityItemLongClickListener outer, ShelfDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
	@Override
	public void onAction(int action, String extra) {
		// The dialog closes for every action, but only action 2 deletes.
		dialog.dismiss();

		if (action == 2) {
			PushMessage push = (PushMessage) outer.items.get(outer.position);
			outer.items.remove(outer.position);

			// 删除消息
			CommunityApi.deleteMessage(push.getId());

			((android.support.v4.app.FragmentActivity) outer.context).supportInvalidateOptionsMenu();

			// The list is notified after the removal, so the rows are bound again with positions
			// that match the shortened list.
			outer.listAdapter.notifyDataSetChanged();

			outer.adapter.listener.onMessagesChanged();
		}
	}

}
