/*
 * Row holder for the subject grid. It keeps a reference to its adapter, and its constructor has
 * ButterKnife fill the @InjectView field tv from the item view, so tv is ready once construction
 * ends.
 */
package com.dralera.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.apptifen2016.R;

class ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder extends RecyclerView.ViewHolder {

    final ExpandableLayoutDelegate$SubjectAdapter adapter;

    @InjectView(R.id.tv)
    TextView tv;

    public ExpandableLayoutDelegate$SubjectAdapter$SubjectViewHolder(ExpandableLayoutDelegate$SubjectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
