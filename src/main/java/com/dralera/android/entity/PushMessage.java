package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.TimeFormatter;

/**
 * A pushed message (wenda, link, outlink, text or banner). Lists read it with Gson from the stored
 * message content, into which the envelope's id, type, read flag and time are merged; the push
 * processor fills it through the setters. It travels in Intents as a Serializable.
 */
public class PushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("need_browser")
    private boolean needBrowser;
    @Expose
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * "0" unread, "1" read.
     */
    @Expose
    @SerializedName("read")
    private String read;
    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Wenda messages: who did what (solution, comment, favour, accepted) and where.
     */
    @Expose
    @SerializedName("kind")
    private String kind;
    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("avatar_url")
    private String headIcon;
    @Expose
    @SerializedName("problem_id")
    private String problemId;
    @Expose
    @SerializedName("question_id")
    private String questionId;
    @Expose
    @SerializedName("solution_id")
    private String solutionId;
    @Expose
    @SerializedName("problem_type")
    private String problemType;
    @Expose
    @SerializedName("kemu")
    private String kemu;
    @Expose
    @SerializedName("tag")
    private String tag;

    /**
     * Only set false for a message type the processor does not know.
     */
    private boolean shouldNotify = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean needBrowser() {
        return needBrowser;
    }

    public void setNeedBrowser(boolean needBrowser) {
        this.needBrowser = needBrowser;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * Formatted for display, like Comment.getTime.
     */
    public String getTime() {
        return TimeFormatter.format(time);
    }

    public String getKind() {
        return kind;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public String getProblemType() {
        return problemType;
    }

    /**
     * The subject code as sent by the server.
     */
    public String getRawKemu() {
        return kemu;
    }

    public String getTag() {
        return tag;
    }

    public boolean shouldNotify() {
        return shouldNotify;
    }

    public void setShouldNotify(boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
    }
}
