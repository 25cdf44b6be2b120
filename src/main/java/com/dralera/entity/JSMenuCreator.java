/*
 * Rebuilds JSMenu objects from a Parcel through JSMenu's Parcel constructor. newArray returns a
 * JSMenu array of the given size with every slot null.
 */
package com.dralera.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JSMenuCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public JSMenu fromParcel(Parcel in) {
        return new JSMenu(in);
    }

    public JSMenu[] createArray(int size) {
        return new JSMenu[size];
    };
}
