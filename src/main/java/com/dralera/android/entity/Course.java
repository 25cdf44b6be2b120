/*
 * Course tree node that Gson fills from pageKemu, index, id, name and alt_name. It also holds
 * client-side tree state: level, an open flag, parentId and a LinkedList of child courses. It
 * travels either as a Parcelable through CourseCreator or by Java serialization. equals and
 * hashCode use every field except parentId and recurse into children.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;

public class Course implements Parcelable, Serializable {
    /**
     * Android reads this static CREATOR when unparceling; CourseCreator builds each instance with
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Course> CREATOR = new CourseCreator();
    @Expose
    @SerializedName("pageKemu")
    public int pageKemu;
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("alt_name")
    public String altName;

    public int level;
    public boolean open;
    public String parentId;
    /**
     * Starts as an empty list, so hasChild, addChildren and readTypedList work on a new instance.
     */
    public LinkedList<Course> children = new LinkedList<Course>();

    public Course() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value. open travels as an int, with nonzero meaning true, and children are read
     * recursively through CREATOR.
     */
    protected Course(Parcel in) {
        pageKemu = in.readInt();
        index = in.readInt();
        id = in.readString();
        name = in.readString();
        altName = in.readString();
        level = in.readInt();
        open = in.readInt()!=0;
        parentId = in.readString();
        in.readTypedList(children, CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageKemu);
        dest.writeInt(index);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(altName);
        dest.writeInt(level);
        dest.writeInt(open?1:0);
        dest.writeString(parentId);
        dest.writeTypedList(children);
    }

    public boolean hasChild() {
        return children != null && children.size() > 0;
    }

    /**
     * Replaces rather than appends: the existing children are cleared before the new ones are
     * added.
     */
    public void addChildren(LinkedList<Course> children) {
        this.children.clear();
        this.children.addAll(children);
    }

    /**
     * Levels match only the exact values 1, 2 and 3; the default 0 of a new instance matches none
     * of them.
     */
    public boolean isTopLevel() {
        return level == 1;
    }

    public boolean isSecondLevel() {
        return level == 2;
    }

    public boolean isThirdLevel() {
        return level == 3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Course)) return false;

        Course course = (Course) o;

        if (pageKemu != course.pageKemu) return false;
        if (index != course.index) return false;
        if (level != course.level) return false;
        if (open != course.open) return false;
        if (id != null ? !id.equals(course.id) : course.id != null) return false;
        if (name != null ? !name.equals(course.name) : course.name != null) return false;
        if (altName != null ? !altName.equals(course.altName) : course.altName != null)
            return false;
        return children != null ? children.equals(course.children) : course.children == null;

    }

    @Override
    public int hashCode() {
        int result = pageKemu;
        result = 31 * result + index;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (altName != null ? altName.hashCode() : 0);
        result = 31 * result + level;
        result = 31 * result + (open ? 1 : 0);
        result = 31 * result + (children != null ? children.hashCode() : 0);
        return result;
    }
}
