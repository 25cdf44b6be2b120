/*
 * Logs the tapped grid day when the item position falls inside a window taken from the adapter's
 * month start and end indices.
 */
package com.dralera.android.calendar;

import android.view.View;
import android.widget.AdapterView;

import unnamed.Logger;

class DayClickListener implements AdapterView.OnItemClickListener {
    final CalendarActivity activity;

    DayClickListener(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int startPosition = this.activity.adapter.getMonthStartIndex();
        int endPosition = this.activity.adapter.getMonthEndIndex();
        // Accepts positions from start - 7 to end - 7. With start 3 and end 33, positions 0
        // through 26 are logged.
        if (startPosition <= position + 7 && position <= endPosition - 7) {
            Logger.logInfo("clickDay: " + this.activity.adapter.getDay(position).toString());
        }
    }
}
