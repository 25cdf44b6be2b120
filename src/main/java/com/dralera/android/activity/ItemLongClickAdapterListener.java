/*
 * Forwards a long press on an offline row to the adapter's long-click listener, passing the row's
 * item view and the position captured when the row was bound.
 */
package com.dralera.android.activity;

import android.view.View;

class ItemLongClickAdapterListener implements View.OnLongClickListener {
    final OffLineAdapter adapter;
    final OffLineManagerActivity.ViewHolder holder;
    final int position;

    ItemLongClickAdapterListener(OffLineAdapter adapter, OffLineManagerActivity.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.itemLongClickListener.onItemLongClick(holder.itemView, position);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
