/*
 * Creator callbacks for VerticalViewPager.SavedState: createFromParcel passes the parcel and class
 * loader unchanged to the SavedState constructor, and newArray returns an array of the requested
 * size with every slot null.
 */
package com.dralera.android.navigationpage;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {

    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return readSavedState(in, loader);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public VerticalViewPager.SavedState readSavedState(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    public VerticalViewPager.SavedState[] newSavedStateArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
