/*
 * Holds one sub-question and the user's answering state, and passes it between Android components
 * as a Parcelable. Fields are written and read in one fixed order, so writeToParcel and the Parcel
 * constructor must change together. The status methods derive display states from userAnswer,
 * submitted and answeredCorrectly. isMarked and isChecked are true only after submission, and
 * never both at once.
 */
package com.dralera.jlatex.question;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * <p>阅读任务中的一道小题：题干、选项、正确答案、解析，以及用户的作答状态
 */
public class QuestionItem implements Parcelable {

    /**<p>小题在阅读任务中的序号，从0开始
     */
    public int questionId;

    /**<p>阅读任务的题目类型，2为阅读理解，4为完形填空
     */
    public int type;

    /**<p>题干，可含HTML和<code>LaTeX</code>公式
     */
    public String content;

    /**<p>考点
     */
    public String gist;

    /**
     * Starts empty rather than null for items built with the no-argument constructor; the Parcel
     * constructor replaces it with the list read back.
     */
    public ArrayList<Choice> choices = new ArrayList<Choice>();

    /**<p>正确选项的编号，对应{@link Choice#id}
     */
    public ArrayList<Integer> correctAnswers = new ArrayList<Integer>();

    public ArrayList<Solution> solutions = new ArrayList<Solution>();

    /**<p>用户选择的选项字母，未作答时为null
     */
    public String userAnswer;

    /**<p>用户选择的选项编号
     */
    public int userChoiceId;

    /**<p>用户选择的选项内容，完形填空时填入空白并上报
     */
    public String userChoiceContent;

    /**<p>用户的选择是否正确
     */
    public boolean answeredCorrectly;

    /**<p>是否已交卷
     */
    public boolean submitted;

    /**<p>是否显示解析
     */
    public boolean showAnalysis;

    public QuestionItem() {
    }

    protected QuestionItem(Parcel in) {
        questionId = in.readInt();
        type = in.readInt();
        content = in.readString();
        gist = in.readString();
        choices = in.createTypedArrayList(Choice.CREATOR);
        // readList fills an existing list, so a fresh one is made first; the Integer class loader
        // lets the boxed values be read back.
        correctAnswers = new ArrayList<Integer>();
        in.readList(correctAnswers, Integer.class.getClassLoader());
        solutions = in.createTypedArrayList(Solution.CREATOR);
        userAnswer = in.readString();
        userChoiceId = in.readInt();
        userChoiceContent = in.readString();
        answeredCorrectly = in.readByte() != 0;
        submitted = in.readByte() != 0;
        showAnalysis = in.readByte() != 0;
    }

    /**<p>是否已作答
     */
    public boolean isAnswered() {
        // TextUtils.isEmpty counts both null and an empty string as not answered.
        return !TextUtils.isEmpty(userAnswer);
    }

    /**<p>同{@link #isAnswered()}，空白按作答状态显示
     */
    public boolean isAnswer() {
        return isAnswered();
    }

    /**<p>交卷后回答正确
     */
    public boolean isMarked() {
        // Example: with submitted true and answeredCorrectly false, isMarked is false and
        // isChecked is true; before submission both are false.
        return submitted && answeredCorrectly;
    }

    /**<p>交卷后回答错误
     */
    public boolean isChecked() {
        return submitted && !answeredCorrectly;
    }

    /**
     * Unlike isMarked, this returns the raw flag whether or not the item was submitted.
     */
    public boolean isCorrect() {
        return answeredCorrectly;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(gist);
        dest.writeTypedList(choices);
        // The Integer list goes through writeList, which the constructor's readList must match.
        dest.writeList(correctAnswers);
        dest.writeTypedList(solutions);
        dest.writeString(userAnswer);
        dest.writeInt(userChoiceId);
        dest.writeString(userChoiceContent);
        // Booleans are written as single bytes of 1 or 0, in the same order the constructor reads
        // them.
        dest.writeByte((byte) (answeredCorrectly ? 1 : 0));
        dest.writeByte((byte) (submitted ? 1 : 0));
        dest.writeByte((byte) (showAnalysis ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionItem> CREATOR = new Creator<QuestionItem>() {
        @Override
        public QuestionItem createFromParcel(Parcel in) {
            return new QuestionItem(in);
        }

        @Override
        public QuestionItem[] newArray(int size) {
            return new QuestionItem[size];
        }
    };
}
