/*
 * One explanation of a question, made of text and image addresses, passed as a Parcelable. The
 * Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.dralera.jlatex.question;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <p>题目的解析：文字内容和图片地址
 */
public class Solution implements Parcelable {

    /**<p>解析的内容，可含HTML和<code>LaTeX</code>公式
     */
    public String content;

    /**<p>解析的图片地址
     */
    public ArrayList<String> images = new ArrayList<String>();

    public Solution() {
    }

    protected Solution(Parcel in) {
        content = in.readString();
        // createStringArrayList builds a new list from the parcel, which replaces the empty
        // default.
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Solution> CREATOR = new Creator<Solution>() {
        @Override
        public Solution createFromParcel(Parcel in) {
            return new Solution(in);
        }

        @Override
        public Solution[] newArray(int size) {
            return new Solution[size];
        }
    };
}
