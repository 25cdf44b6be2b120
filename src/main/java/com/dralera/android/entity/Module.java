package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A learning module card of the study page: title, description, the two gradient colours and the
 * kind of course list it opens. writeToParcel and Module(Parcel) must keep the same field order.
 */
public class Module implements Parcelable {
    public static final Parcelable.Creator<Module> CREATOR = new ModuleCreator();

    private String title;
    private String desc;
    private int[] colors;
    private CourseKind action;

    public Module() {

    }

    protected Module(Parcel in) {
        title = in.readString();
        desc = in.readString();
        colors = in.createIntArray();
        // The kind travels as its ordinal, -1 for none.
        int kind = in.readInt();
        action = kind == -1 ? null : CourseKind.values()[kind];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeIntArray(colors);
        dest.writeInt(action == null ? -1 : action.ordinal());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public CourseKind getAction() {
        return action;
    }

    public void setAction(CourseKind action) {
        this.action = action;
    }
}
