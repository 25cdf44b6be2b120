/*
 * Gson-mapped record holding kemu and kemu_code, jiaocai, chapter, and the id, parentId and rootId
 * strings. Accessors are plain, with kemu_code exposed as getKemuCode and setKemuCode. No getter
 * substitutes defaults, so any field missing from the JSON stays null.
 */
package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextbookInfo implements Serializable {
    @Expose
    @SerializedName("chapter")
    private String chapter;
    @Expose
    @SerializedName("jiaocai")
    private String jiaocai;
    @Expose
    @SerializedName("kemu")
    private String kemu;
    @Expose
    @SerializedName("kemu_code")
    private String kemu_code;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("parentId")
    private String parentId;
    @Expose
    @SerializedName("rootId")
    private String rootId;

    public void setKemuCode(String code) {
        this.kemu_code = code;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setJiaocai(String jiaocai) {
        this.jiaocai = jiaocai;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public String getKemuCode() {
        return kemu_code;
    }

    public String getChapter() {
        return chapter;
    }

    public String getJiaocai() {
        return jiaocai;
    }

    public String getKemu() {
        return kemu;
    }

    public void setId(String id) {
        this.id=id;
    }

    public void setParentId(String parentId) {
        this.parentId=parentId;
    }

    public void setRootId(String rootId) {
        this.rootId=rootId;
    }

    public String getId() {
        return id;
    }
    public String getParentId() {
        return parentId;
    }

    public String getRootId() {
        return rootId;
    }

    /**
     * Joins the fields with '-' in the order kemu, kemu_code, jiaocai, chapter, rootId, parentId,
     * id. StringBuilder.append writes null fields as "null": with only kemu "math" set, the result
     * is "math-null-null-null-null-null-null". Because '-' is also the separator, fields that
     * contain it cannot be split apart again reliably.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(kemu).append('-')
          .append(kemu_code).append('-')
          .append(jiaocai).append('-')
          .append(chapter).append('-')
          .append(rootId).append('-')
          .append(parentId).append('-')
          .append(id);
        return sb.toString();
    }
}
