/*
 * Holds the two text views of one teaching-material row, which injection finds in the inflated
 * item view, plus a link to the adapter that created it. The adapter's bind step refills these
 * views every time the row is reused.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.apptifen2016.R;

class TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tag)
    TextView tag;

    @InjectView(R.id.desc)
    TextView desc;

    final TeachingMaterialSetting$TeachingMaterialAdapter adapter;

    public TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder(TeachingMaterialSetting$TeachingMaterialAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
