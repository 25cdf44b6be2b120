/*
 * Parcelable.Creator behind Course.CREATOR. createFromParcel delegates to Course's Parcel
 * constructor, and newArray allocates a Course array of the given size with null entries.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseCreator implements Parcelable.Creator {
    @Override public Course createFromParcel(Parcel source) {
        return createCourse(source);
    }

    @Override public Course[] newArray(int size) {
        return newCourseArray(size);
    }

    public Course createCourse(Parcel source) {
        return new Course(source);
    }

    public Course[] newCourseArray(int size) {
        return new Course[size];
    }
}
