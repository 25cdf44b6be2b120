/*
 * Parcelable.Creator for the nested Stream.Sender_infoEntity type. It delegates single instances
 * to that type's Parcel constructor and allocates an array of the requested size for newArray.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SenderInfoCreator implements Parcelable.Creator {
    @Override public Stream.Sender_infoEntity createFromParcel(Parcel source) {
        return createSenderInfo(source);
    }

    @Override public Stream.Sender_infoEntity[] newArray(int size) {
        return newSenderInfoArray(size);
    }

    public Stream.Sender_infoEntity createSenderInfo(Parcel source) {
        return new Stream.Sender_infoEntity(source);
    }

    public Stream.Sender_infoEntity[] newSenderInfoArray(int size) {
        return new Stream.Sender_infoEntity[size];
    }
}
