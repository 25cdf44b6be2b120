/*
 * Holds the views of one course list row, found by ButterKnife when the holder is built, plus the
 * adapter that created it. Every field is @Optional because this one holder type is inflated from
 * two layouts for the card and the unit rows. The adapter's bind step reads a different subset of
 * fields for each type.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.telvivia.apptifen2016.R;

class CourseListActivity$CourseListAdapter$StudyViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

    @InjectView(R.id.icon)
    @Optional
    ImageView icon;

    @InjectView(R.id.tv)
    @Optional
    TextView tv;

    @InjectView(R.id.course_flag)
    @Optional
    ImageView course_flag;

    @InjectView(R.id.rl_button_left)
    @Optional
    ViewGroup rl_button_left;

    @InjectView(R.id.rl_button_right)
    @Optional
    ViewGroup rl_button_right;

    @InjectView(R.id.card_button_layout)
    @Optional
    View cardButtonLayout;

    final CourseListActivity$CourseListAdapter adapter;

    public CourseListActivity$CourseListAdapter$StudyViewHolder(CourseListActivity$CourseListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Runs after super, so itemView is already stored; the lookup searches the given itemView.
        ButterKnife.inject(this, itemView);
    }
}
