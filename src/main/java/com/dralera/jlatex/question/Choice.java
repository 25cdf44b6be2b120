/*
 * A single answer option that Android components can pass to each other as a Parcelable.
 */
package com.dralera.jlatex.question;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>题目的一个选项
 */
public class Choice implements Parcelable {

    /**<p>选项的编号，与{@link QuestionItem#correctAnswers}中的值对应
     */
    public int id;

    /**<p>选项的字母，如<code>A</code>
     */
    public String label;

    /**<p>选项的内容，可含HTML和<code>LaTeX</code>公式
     */
    public String content;

    /**<p>是否为正确选项
     */
    public boolean right;

    public Choice() {
    }

    /**
     * Reads id, label, content and the flag in exactly the order writeToParcel writes them;
     * changing one side without the other misreads every later field.
     */
    protected Choice(Parcel in) {
        id = in.readInt();
        label = in.readString();
        content = in.readString();
        // The flag travels as a byte: writeToParcel writes 1 or 0, and any nonzero byte reads back
        // as true.
        right = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeString(content);
        dest.writeByte((byte) (right ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a Choice, for example from
     * QuestionItem's typed list.
     */
    public static final Creator<Choice> CREATOR = new Creator<Choice>() {
        @Override
        public Choice createFromParcel(Parcel in) {
            return new Choice(in);
        }

        @Override
        public Choice[] newArray(int size) {
            return new Choice[size];
        }
    };
}
