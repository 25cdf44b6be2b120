package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A downloaded offline question set, one row of the offline_items table read with Gson: id, kemu,
 * topic, type, timestamp and the question ids in items. writeToParcel and readFromParcel must keep
 * the same field order.
 */
public class OffLine implements Parcelable {
    public static final Parcelable.Creator<OffLine> CREATOR = new OffLineCreator();

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("kemu")
    private int kemu;
    @Expose
    @SerializedName("topic")
    private String topic;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("timestamp")
    private Date timestamp;
    @Expose
    @SerializedName("items")
    private JsonArray items;

    public OffLine() {

    }

    public void readFromParcel(Parcel in) {
        id = in.readInt();
        kemu = in.readInt();
        topic = in.readString();
        type = in.readInt();
        // -1 stands for no timestamp.
        long time = in.readLong();
        timestamp = time == -1 ? null : new Date(time);
        // The items travel as JSON text, null for none.
        String json = in.readString();
        items = json == null ? null : JsonParser.parseString(json).getAsJsonArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(kemu);
        dest.writeString(topic);
        dest.writeInt(type);
        dest.writeLong(timestamp == null ? -1 : timestamp.getTime());
        dest.writeString(items == null ? null : items.toString());
    }

    public int getId() {
        return id;
    }

    public int getKemu() {
        return kemu;
    }

    public String getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public JsonArray getItems() {
        return items;
    }
}
