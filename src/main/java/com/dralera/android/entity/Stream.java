package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the study-page banner stream, read with Gson from the "messages" array:
 * {"id":…, "detail":{"pic_url":…, "link":…, "title":…}, "sender_info":{…}}. A Stream built with
 * the no-argument constructor has no id and stands for the daily-question page of the banner.
 * writeToParcel and Stream(Parcel) must keep the same field order.
 */
public class Stream implements Parcelable {
    public static final Parcelable.Creator<Stream> CREATOR = new StreamCreator();

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("detail")
    private DetailEntity detail;
    @Expose
    @SerializedName("sender_info")
    private Sender_infoEntity sender_info;

    public Stream() {

    }

    protected Stream(Parcel in) {
        id = in.readString();
        detail = in.readParcelable(DetailEntity.class.getClassLoader());
        sender_info = in.readParcelable(Sender_infoEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(detail, flags);
        dest.writeParcelable(sender_info, flags);
    }

    public String getId() {
        return id;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * What the banner shows and opens: the picture, the page it links to and that page's title.
     */
    public static class DetailEntity implements Parcelable {
        public static final Parcelable.Creator<DetailEntity> CREATOR = new DetailEntityCreator();

        @Expose
        @SerializedName("pic_url")
        private String picUrl;
        @Expose
        @SerializedName("link")
        private String link;
        @Expose
        @SerializedName("title")
        private String title;

        public DetailEntity() {

        }

        protected DetailEntity(Parcel in) {
            picUrl = in.readString();
            link = in.readString();
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(picUrl);
            dest.writeString(link);
            dest.writeString(title);
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The sender of a stream entry. The app reads none of its fields, so it only travels along.
     */
    public static class Sender_infoEntity implements Parcelable {
        public static final Parcelable.Creator<Sender_infoEntity> CREATOR = new SenderInfoCreator();

        public Sender_infoEntity() {

        }

        protected Sender_infoEntity(Parcel in) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
