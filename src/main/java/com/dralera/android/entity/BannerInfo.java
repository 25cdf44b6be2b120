package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home banner, read with Gson from the stored banner messages: {"id", "title", "img_url",
 * "link"}. Without an image the title is shown as scrolling text.
 */
public class BannerInfo {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("img_url")
    private String img_url;
    @Expose
    @SerializedName("link")
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
