/*
 * Adapts the activity's teachingMaterials list to RecyclerView rows. onCreateViewHolder inflates
 * item_jiaocai and wraps it in a holder. onBindViewHolder shows the entry's subject name and
 * textbook for the given position. getItemCount reports the list size. The list is read from the
 * activity on every call, so rows only change once the activity changes that list and the adapter
 * is notified.
 */
package com.dralera.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.entity.SubjectInfo;
import com.telvivia.apptifen2016.R;

import unnamed.KemuCatalog;

class TeachingMaterialSetting$TeachingMaterialAdapter extends
RecyclerView.Adapter<TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder> {

    final TeachingMaterialSetting activity;

    TeachingMaterialSetting$TeachingMaterialAdapter(TeachingMaterialSetting activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder holder, final int position) {
        // Position indexes straight into the shared list, so it must stay below the size reported
        // by getItemCount.
        SubjectInfo subjectInfo = TeachingMaterialSetting$TeachingMaterialAdapter.this.activity.teachingMaterials.get(position);
        // The kemu key is mapped through KemuCatalog to a display name; the raw key is not shown.
        holder.tag.setText(KemuCatalog.getKemuNameByName(subjectInfo.getKemu()));
        holder.desc.setText(subjectInfo.getTeachingMaterial());
        // A new listener on each bind keeps a recycled row's click tied to the entry bound last,
        // not the one it first showed.
        holder.itemView.setOnClickListener(new TeachingMaterialClickListener(TeachingMaterialSetting$TeachingMaterialAdapter.this, subjectInfo));
    }

    @Override
    public TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_jiaocai, viewGroup, false);
        return new TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return TeachingMaterialSetting$TeachingMaterialAdapter.this.activity.teachingMaterials.size();
    }
}
