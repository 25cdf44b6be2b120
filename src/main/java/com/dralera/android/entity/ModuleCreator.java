/*
 * Parcelable.Creator for Module that delegates single instances to Module's Parcel constructor and
 * allocates a Module array of the requested size.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ModuleCreator implements Parcelable.Creator {
    @Override public Module createFromParcel(Parcel source) {
        return createModule(source);
    }

    @Override public Module[] newArray(int size) {
        return newModuleArray(size);
    }

    public Module createModule(Parcel source) {
        return new Module(source);
    }

    public Module[] newModuleArray(int size) {
        return new Module[size];
    }
}
