package com.dralera.android.activity;

import android.view.View;

class ItemClickAdapterListener implements View.OnClickListener {
    final OffLineAdapter adapter;
    final OffLineManagerActivity.ViewHolder holder;
    final int position;

    ItemClickAdapterListener(OffLineAdapter adapter, OffLineManagerActivity.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Passes holder.itemView and the position captured at bind time, not the holder's current position.
     */
    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.itemView, position);
    }
}
