/*
 * Rebuilds Sync objects for Parcelable.CREATOR: each is a fresh Sync filled by readFromParcel, so
 * reading follows Sync.writeToParcel's order. newArray gives a Sync array of the requested size.
 */
package com.dralera.android.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class SyncCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.readSync(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newSyncArray(size);
    }

    public Sync readSync(Parcel source) {
        Sync sync = new Sync();
        sync.readFromParcel(source);
        return sync;
    }

    public Sync[] newSyncArray(int size) {
        return new Sync[size];
    }
}
