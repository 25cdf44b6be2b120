/*
 * Turns a long press on an offline row into the activity's delete dialog for that row's position.
 */
package com.dralera.android.activity;

import android.view.View;

class OffLineManagerItemLongClickListener implements OnItemLongClickListener {
    final OffLineManagerActivity activity;

    OffLineManagerItemLongClickListener(OffLineManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View v, int position) {
        activity.showDeleteDialog(position);
    }
}
