/*
 * Shows the offline entries held in OffLineManagerActivity's static offLines list as recycler
 * rows. Each row has an item count, a date header, an optional mode label, the kemu and the topic.
 * The adapter keeps no copy of the list, so every change to offLines must be followed by a notify
 * call, as the dialog listeners do. The click and long-click listeners stored here are wrapped per
 * row at bind time, together with that row's position.
 */
package com.dralera.android.activity;

import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.OffLine;
import com.telvivia.apptifen2016.R;

import java.util.ArrayList;
import java.util.Date;

import unnamed.KemuCatalog;

class OffLineAdapter extends android.support.v7.widget.RecyclerView.Adapter {

    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    // dates whose header has already been shown
    private ArrayList<String> shownTimes = new ArrayList<>();
    /**
     * A single ShapeDrawable that draws CircleShape is shared as the count background of every
     * row.
     */
    private ShapeDrawable circleDrawable = new ShapeDrawable(new CircleShape(this));

    public OffLineAdapter() {
        shownTimes.clear();
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        bindOffLineHolder((OffLineManagerActivity.ViewHolder) holder, position);
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public OffLineManagerActivity.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline, parent, false);
        return new OffLineManagerActivity.ViewHolder(view);
    }

    public void bindOffLineHolder(OffLineManagerActivity.ViewHolder holder, int position) {

        // position indexes offLines directly, so the list must not shrink between a notify call
        // and this rebind.
        OffLine offLine = OffLineManagerActivity.offLines.get(position);
        holder.count.setBackgroundDrawable(circleDrawable);
        holder.count.setText(String.valueOf(offLine.getItems().size()));
        Date date = offLine.getTimestamp();
        String time = OffLineManagerActivity.dateFormat.format(date);
        // A date header shows only on the first row of each run of entries with the same date
        // string, so rebinding a row gives the same result.
        if (position > 0 && time.equals(OffLineManagerActivity.dateFormat.format(
                OffLineManagerActivity.offLines.get(position - 1).getTimestamp()))) {
            // For timestamps that format as A, A, B, the rows show A, then no header, then B,
            // because only the second row matches the row above.
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(time);
            shownTimes.add(time);
        }
        String label = OffLineManagerActivity.getModeLabel(offLine.getType());
        // A null label from getModeLabel hides the mode view. The else branch is needed because a
        // recycled holder keeps the visibility set for its previous row.
        if (label != null) {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(label);
        } else {
            holder.type.setVisibility(View.GONE);
        }
        holder.kemu.setText(KemuCatalog.getKemuLabel(offLine.getKemu()));
        holder.zhangJie.setText(offLine.getTopic());

        // A listener is attached only if it was set before the row binds; a listener set later
        // reaches existing rows only after they rebind.
        if (itemClickListener != null) {
            holder.root.setOnClickListener(new ItemClickAdapterListener(this, holder, position));
        }

        if (itemLongClickListener != null) {
            holder.itemView
                    .setOnLongClickListener(new ItemLongClickAdapterListener(this, holder, position));
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list live, with no snapshot taken.
        return OffLineManagerActivity.offLines.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
