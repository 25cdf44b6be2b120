/*
 * Parcelable.Creator for OffLine. Unlike the constructor-based creators, it builds an empty
 * OffLine and then fills it with readFromParcel; newArray returns an array of the requested size.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OffLineCreator implements Parcelable.Creator {
    @Override public OffLine createFromParcel(Parcel source) {
        return createOffLine(source);
    }

    @Override public OffLine[] newArray(int size) {
        return newOffLineArray(size);
    }

    public OffLine createOffLine(Parcel source) {
        OffLine offLine = new OffLine();
        offLine.readFromParcel(source);
        return offLine;
    }

    public OffLine[] newOffLineArray(int size) {
        return new OffLine[size];
    }
}
