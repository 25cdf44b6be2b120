/*
 * Deletes one offline entry when its confirm dialog returns action type 1, and dismisses the
 * dialog for any answer.
 */
package com.dralera.android.activity;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;
import unnamed.OfflineTaskProxy;

class ConfirmDeleteItemListener implements DialogActionListener {

    final OffLineManagerActivity activity;
    final ShelfDialog dialog;
    final int position;

    ConfirmDeleteItemListener(OffLineManagerActivity activity, ShelfDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onAction(int type, String editContent) {
        dialog.dismiss();
        if (type == 1) {
            // The id is read before removal, and position must still index the same entry in the
            // shared list.
            OfflineTaskProxy.markTaskDeleted(OffLineManagerActivity.offLines.get(position).getId());
            OffLineManagerActivity.offLines.remove(position);
            activity.adapter.notifyItemRemoved(position);
            // The full refresh rebinds every row, which renews the positions captured by row click
            // listeners and the date headers that compare each row with the one above.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
