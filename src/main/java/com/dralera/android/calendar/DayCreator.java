/*
 * Parcelable.Creator for Day. Unparcelling builds an empty Day and lets it read its own fields
 * from the parcel, and array creation is typed as Day[].
 */
package com.dralera.android.calendar;

import android.os.Parcel;
import android.os.Parcelable;

final class DayCreator implements Parcelable.Creator {
    DayCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readDay(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newDayArray(size);
    }

    public Day readDay(Parcel in) {
        Day day = new Day();
        day.readFromParcel(in);
        return day;
    }

    public Day[] newDayArray(int size) {
        // Every element of the returned array starts as null.
        return new Day[size];
    }
}
