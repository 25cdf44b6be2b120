/*
 * Opens OfflineActivity for the tapped row, passing that row's entry from the shared offLines list
 * as the "offline" extra.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

class OffLineManagerItemClickListener implements OnItemClickListener {
    final OffLineManagerActivity activity;

    OffLineManagerItemClickListener(OffLineManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, OfflineActivity.class);
        // This cast needs each OffLine to be Parcelable; otherwise it throws ClassCastException
        // here.
        intent.putExtra("offline", (Parcelable) OffLineManagerActivity.offLines.get(position));
        activity.startActivity(intent);
    }
}
