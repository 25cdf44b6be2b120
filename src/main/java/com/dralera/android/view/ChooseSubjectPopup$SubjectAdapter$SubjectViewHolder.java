/*
 * Row holder used by the subject grid adapter. It keeps a reference to its adapter and, through
 * ButterKnife.inject, fills tv from the item view, which uses the matching generated injector.
 */
package com.dralera.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.apptifen2016.R;

class ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder extends RecyclerView.ViewHolder {
    final ChooseSubjectPopup$SubjectAdapter adapter;

    @InjectView(R.id.tv)
    SizeAdjustingTextView tv;

    public ChooseSubjectPopup$SubjectAdapter$SubjectViewHolder(ChooseSubjectPopup$SubjectAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Must run after super so that itemView is already set when tv is looked up.
        ButterKnife.inject(this, itemView);
    }
}
