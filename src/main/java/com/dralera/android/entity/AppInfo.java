package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recommended app of the download screen, read with Gson from the "apps" array of
 * /message/apps: {"name", "description", "icon", "url" (the apk), "apk_name" (its file name)}.
 * The download state (progress, downloaded, downloading, paused) and the notification id are kept
 * only on the device.
 */
public class AppInfo {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("apk_name")
    private String apkName;

    private int progress;
    private boolean isDownload;
    private boolean isDownloading;
    private boolean isPaused;
    private int notifyId;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getApkName() {
        return apkName;
    }

    /**
     * Percent, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownloaded() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setIsDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setIsPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }
}
