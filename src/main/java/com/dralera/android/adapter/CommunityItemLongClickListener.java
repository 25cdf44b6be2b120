/*
 * Asks for confirmation on long press before deleting a community notification.
 * DeleteConfirmCallback handles the dialog's buttons and reads this listener's list, position,
 * context and adapters to remove the row.
 */
package com.dralera.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dralera.android.entity.PushMessage;

import java.util.ArrayList;

import unnamed.ShelfDialog;

class CommunityItemLongClickListener implements View.OnLongClickListener {
	final CommunityHistoryAdapter adapter;
	final int position;
	ArrayList<PushMessage> items;
	CommunityHistoryAdapter listAdapter;
	Context context;

	/**
	 * items is the adapter's own list, so a removal made through it changes what the adapter
	 * shows. context must be an Activity for the dialog.
	 */
	public CommunityItemLongClickListener(CommunityHistoryAdapter adapter, Context context, CommunityHistoryAdapter listAdapter, ArrayList items, int position) {
		this.adapter = adapter;
		this.position = position;
		this.items = items;
		this.listAdapter = listAdapter;
		this.context = context;
	}
	@Override
	public boolean onLongClick(View view) {
		ShelfDialog dialog = ShelfDialog.create((Activity) context);
        dialog.setMessage("确定删除消息？").setLeftButtonText("取消")
                .
                        setRightButtonText("确定").hideHeader()
                .setListener(new DeleteConfirmCallback(this, dialog))
                .show();
		// consume the long press so the item's click is not fired as well
		return true;
	}
}
