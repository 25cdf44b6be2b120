/*
 * Holds the views of one list row for the study adapter. The constructor keeps the owning adapter
 * and injects every annotated field from the row view. All fields are optional, so which ones are
 * non-null depends on the layout inflated for the row's view type, and the adapter reads a
 * different subset for each type.
 */
package com.dralera.android.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.widget.circlepager.PagingIndicator;
import com.telvivia.apptifen2016.R;

class StudyFragment$StudyAdapter$StudyViewHolder extends RecyclerView.ViewHolder {
    final StudyFragment$StudyAdapter adapter;
    @InjectView(R.id.title)
    @Optional
    TextView title;
    @InjectView(R.id.desc)
    @Optional
    TextView desc;
    @InjectView(R.id.submit)
    @Optional
    TextView submit;
    @InjectView(R.id.container)
    @Optional
    View container;
    @InjectView(R.id.icon)
    @Optional
    ImageView icon;
    @InjectView(R.id.exercises)
    @Optional
    ImageView exercises;
    @InjectView(R.id.tv)
    @Optional
    TextView tv;
    @InjectView(R.id.course_flag)
    @Optional
    ImageView course_flag;
    @InjectView(R.id.circle_scroll_view)
    @Optional
    ViewPager circleScrollView;
    @InjectView(R.id.circle_scroll_indicator)
    @Optional
    PagingIndicator indicator;

    public StudyFragment$StudyAdapter$StudyViewHolder(final StudyFragment$StudyAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Injection runs after super and after the adapter is assigned, so every field is set
        // before the adapter binds the holder.
        ButterKnife.inject(this, itemView);
    }
}
