/*
 * Long-click listener for a notification row. It shows a header-less ShelfDialog asking to confirm
 * the delete, and its NotifyDeleteConfirmListener later reads this listener's activity and
 * position.
 */
package com.dralera.android.activity;

import android.view.View;

import unnamed.ShelfDialog;

class NotifyItemLongClickListener implements View.OnLongClickListener {
	final NotifyActivity activity;
	final int position;

	public NotifyItemLongClickListener(NotifyActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		ShelfDialog dialog = ShelfDialog.create(this.activity);
		dialog.setMessage("确定删除通知？").setLeftButtonText("确定").setRightButtonText("取消").hideHeader().setListener(new NotifyDeleteConfirmListener(this, dialog)).show();
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}
}
