/*
 * Parcelable.Creator for Stream that delegates single instances to Stream's Parcel constructor and
 * allocates a Stream array of the requested size.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class StreamCreator implements Parcelable.Creator {
    @Override public Stream createFromParcel(Parcel source) {
        return createStream(source);
    }

    @Override public Stream[] newArray(int size) {
        return newStreamArray(size);
    }

    public Stream createStream(Parcel source) {
        return new Stream(source);
    }

    public Stream[] newStreamArray(int size) {
        return new Stream[size];
    }
}
