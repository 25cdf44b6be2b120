/*
 * Handles the answer to the clear-all dialog. The dialog always closes, and only action type 1
 * deletes offline tasks, empties the shared offline list and switches the screen to its empty
 * view.
 */
package com.dralera.android.activity;

import android.view.View;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;
import unnamed.KemuCatalog;
import unnamed.AppSettings;
import unnamed.OfflineTaskProxy;

class ConfirmClearAllListener implements DialogActionListener {

    final OffLineManagerActivity activity;
    final ShelfDialog dialog;

    ConfirmClearAllListener(OffLineManagerActivity activity, ShelfDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int type, String editContent) {
        dialog.dismiss();
        if (type == 1) {
            // 删除所有的离线任务
            int kemu = KemuCatalog.getKemuIndex(AppSettings.getOfflineSubject());
            // A kemu index of 20 or 19 marks every task deleted; any other index deletes only the
            // tasks of that kemu.
            if (kemu == 20 || kemu == 19) {
                OfflineTaskProxy.markAllTasksDeleted();
            } else {
                OfflineTaskProxy.markTasksDeletedByKemu(kemu);
            }
            int size = OffLineManagerActivity.offLines.size();
            OffLineManagerActivity.offLines.clear();
            // The sizes differ only when the list held entries before clearing, so an already
            // empty list triggers no adapter notification.
            if (size != OffLineManagerActivity.offLines.size()) {
                activity.adapter.notifyDataSetChanged();
            }
            // refreshViews runs before the visibility calls below, so the recycler ends hidden and
            // the empty view shown whatever refreshViews sets.
            activity.refreshViews();
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
