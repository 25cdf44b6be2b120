/*
 * Holds the day TextView of one calendar cell, which ButterKnife binds from the inflated item view
 * at construction.
 */
package com.dralera.android.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telvivia.apptifen2016.R;

class CalendarAdapter$ViewHolder {
    @InjectView(R.id.daydesc) TextView dayTV;

    public CalendarAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

}
