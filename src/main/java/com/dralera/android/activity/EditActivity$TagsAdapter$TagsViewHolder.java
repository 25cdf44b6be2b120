/*
 * Holds one cell of the tag grid; the constructor keeps the owning adapter and then binds tv from
 * the item view, so tv is set before onBindViewHolder reads it.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.apptifen2016.R;

class EditActivity$TagsAdapter$TagsViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_tag)
    TextView tv;

    final EditActivity$TagsAdapter adapter;

    public EditActivity$TagsAdapter$TagsViewHolder(EditActivity$TagsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
