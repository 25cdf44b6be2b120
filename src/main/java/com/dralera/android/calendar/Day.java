package com.dralera.android.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cell of the calendar grid. month follows the adapter's convention (1-based for the shown
 * month), and label is the text shown under the day number. writeToParcel and readFromParcel must
 * keep the same field order.
 */
public class Day implements Parcelable {
    public static final Parcelable.Creator<Day> CREATOR = new DayCreator();

    public int year;
    public int month;
    public int dayOfMonth;
    public String label;

    public Day() {

    }

    public void readFromParcel(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        dayOfMonth = in.readInt();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(dayOfMonth);
        dest.writeString(label);
    }
}
