/*
 * Parcelable.Creator for Stream.DetailEntity. It rebuilds one instance through that entity's
 * Parcel constructor, reading from the parcel's current position, and newArray allocates an array
 * of the requested size.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DetailEntityCreator implements Parcelable.Creator {
    @Override public Stream.DetailEntity createFromParcel(Parcel source) {
        return createDetailEntity(source);
    }

    @Override public Stream.DetailEntity[] newArray(int size) {
        return newDetailEntityArray(size);
    }

    public Stream.DetailEntity createDetailEntity(Parcel source) {
        return new Stream.DetailEntity(source);
    }

    public Stream.DetailEntity[] newDetailEntityArray(int size) {
        return new Stream.DetailEntity[size];
    }
}
