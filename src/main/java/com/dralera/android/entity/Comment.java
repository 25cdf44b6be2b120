/*
 * Gson-mapped record for a comment entry. Besides the comment itself, it can carry question,
 * solution and problem details, user info, vote state and nested replies, plus client-side state
 * kept beside the mapped fields. own, position, init, problemContent and pCommentsTotal have no
 * JSON annotations. Several getters normalize what they return: text getters turn null or empty
 * into "", count getters default to "0", and time and kemu go through TimeFormatter and
 * KemuCatalog, while getRawTime and getRawKemu return the stored values. status and accepted are
 * ints exposed as booleans.
 */
package com.dralera.android.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.KemuCatalog;
import unnamed.TimeFormatter;

public class Comment implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 8211710764434362379L;

    /**
     * Client-side flags: own starts false and init starts true, so a new instance reports isInit()
     * true until setInit(false) is called.
     */
    private boolean own=false;
    private int position;
    private boolean init=true;
    public void setInit(boolean init) {
        this.init = init;
    }
    public boolean isInit() {
        return init;
    }
    public boolean isOwn() {
        return own;
    }
    public void setOwn(boolean own) {
        this.own = own;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    private String problemContent;
    /**
     * There are two comment totals: pCommentsTotal is unmapped, while sCommentsTotal is read from
     * comments_total. Both getters return "0" when the value is null or empty.
     */
    private String pCommentsTotal;
    @Expose
    @SerializedName("comments_total")
    private String sCommentsTotal;
    @Expose
    @SerializedName("question_id")
    private String questionId;
    @Expose
    @SerializedName("comment_id")
    private String commentId;
    @Expose
    @SerializedName("solution_id")
    private String solutionId;
    @Expose
    @SerializedName("usercode")
    private String userCode;
    @Expose
    @SerializedName("avatar_url")
    private String headIcon;
    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("timestamp")
    private String time;
    /**
     * Starts at "0", but getZan has no empty check, so a null coming from JSON or setZan is
     * returned as null.
     */
    @Expose
    @SerializedName("favour")
    private String zan = "0";

    @Expose
    @SerializedName("vote")
    private boolean zanflag;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    /**
     * Never returns null: missing or empty names come back as "", which keeps "null" out of
     * toString and isEmpty.
     */
    public String getUserName() {
        return getString(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRawTime()
    {
        return time;
    }
    /**
     * Formats the raw timestamp through TimeFormatter on every call; getRawTime gives the
     * unformatted string.
     */
    public String getTime() {
        return TimeFormatter.format(time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Expose
    @SerializedName("content")
    private String content;

    public String getContent() {
        return getString(this.content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the result is never null.
     */
    private String getString(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getZan() {
        return this.zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getPCommentsTotal() {
        return TextUtils.isEmpty(pCommentsTotal) ? "0" : pCommentsTotal;
    }

    public void setPCommentsTotal(String commentsTotal) {
        this.pCommentsTotal = commentsTotal;
    }

    public String getSCommentsTotal() {
        return TextUtils.isEmpty(sCommentsTotal) ? "0" : sCommentsTotal;
    }

    public void setSCommentsTotal(String commentsTotal) {
        this.sCommentsTotal = commentsTotal;
    }

    public boolean isZan() {
        return this.zanflag;
    }

    public void setZanflag(boolean flag) {
        this.zanflag = flag;
    }

    @Expose
    @SerializedName("at_usercode")
    private String atUserCode;
    @Expose
    @SerializedName("at_username")
    private String atUserName;

    public String getAtUserCode() {
        return atUserCode;
    }

    public void setAtUserCode(String atUserCode) {
        this.atUserCode = atUserCode;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }

    @Expose
    @SerializedName("kemu")
    private String kemu;

    /**
     * Returns the name that KemuCatalog maps the raw kemu to; getRawKemu returns the value as
     * received.
     */
    public String getKemu() {
        return KemuCatalog.getKemuNameByName(kemu);
    }

    public String getRawKemu() {
        return kemu;
    }
    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    @Expose
    @SerializedName("solutions_total")
    private String solutionsTotal;

    public String getSolutionsTotal() {
        return TextUtils.isEmpty(solutionsTotal) ? "0" : solutionsTotal;
    }


    public void setSolutionsTotal(String solutionsTotal) {
        this.solutionsTotal = solutionsTotal;
    }

    @Expose
    @SerializedName("problem_id")
    private String problemId;

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    @Expose
    @SerializedName("img_url")
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    @Expose
    @SerializedName("at_content")
    private String atContent;

    /**
     * Falls back to a single space rather than "", unlike the other text getters, so a missing
     * value still yields a non-empty string.
     */
    public String getAtContent() {
        return TextUtils.isEmpty(atContent) ? " " : atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    /**
     * toString joins name, content and formatted time with two colons, so its length is 2 plus the
     * three part lengths. It is under 3 only when all three parts are "", giving "::" of length 2;
     * one character anywhere gives length 3 and false.
     */
    public boolean isEmpty() {
        return toString().length() < 3;
    }

    @Override
    public String toString() {
        return getUserName() + ":" + getContent() + ":" + getTime();
    }

    @Expose
    @SerializedName("status")
    private int status;

    /**
     * Only status 1 counts as solved; the default 0 and every other value give false.
     */
    public boolean isSolved() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Expose
    @SerializedName("accepted")
    private int accepted;

    /**
     * Same rule as isSolved: only accepted == 1 gives true.
     */
    public boolean isAccepted() {
        return accepted == 1;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    @Expose
    @SerializedName("tag")
    String tag;
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Expose
    @SerializedName("problem_type")
    private String problem_type;
    public String getProblemType() {
        // Substitutes "timu" only for null; an empty string is returned unchanged.
        return problem_type== null?"timu":problem_type;
    }

    public void setProblemType(String type) {
        this.problem_type = type;
    }

    @Expose
    @SerializedName("wenda_score")
    private int wenda_score;
    public int getWendaScore() {
        return wenda_score;
    }

    public void setWendaScore(int wenda_score) {
        this.wenda_score = wenda_score;
    }

    /**
     * Nested replies use this same type. The list stays null unless JSON or setComments supplies
     * one, and the getter hands back the stored list itself.
     */
    @Expose @SerializedName("comments")
    private ArrayList<Comment> comments;

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public Comment() {
    }

}
