/*
 * Holds one queued API call: its type, method, api path, parameters, timestamp, login flag, last
 * result code, count and retry budget. SyncManager stores it as a row of the sync table keyed by
 * hashCode, which mixes only api, type and method. SyncTask dispatches it by type. It can also be
 * written to and read back from a Parcel in a fixed field order.
 */
package com.dralera.android.sync;

import android.os.Parcel;
import android.os.Parcelable;

public class Sync implements Parcelable {

    public static final Parcelable.Creator<Sync> CREATOR = new SyncCreator();
    /**
     * Runs during construction, before any setter, so api is null and type and method are 0,
     * giving (1*31+0)*31+0 = 961 for every new Sync. Only readFromParcel replaces it, and later
     * setters do not update it.
     */
    private int id = hashCode();
    private int sync;
    private int type;
    private int method;
    private int isLogin;
    private String api;
    private String param;
    private String timestamp;
    private int errorCode;
    private int count;
    private int retry;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel field for field; isLogin comes after the three
        // strings in both.
        dest.writeInt(id);
        dest.writeInt(sync);
        dest.writeInt(type);
        dest.writeInt(method);
        dest.writeString(api);
        dest.writeString(param);
        dest.writeString(timestamp);
        dest.writeInt(isLogin);
        dest.writeInt(this.errorCode);
        dest.writeInt(this.count);
        dest.writeInt(this.retry);
    }

    /**
     * Called from the creator to fill an object from a parcel.
     */
    void readFromParcel(Parcel src) {
        id = src.readInt();
        sync = src.readInt();
        type = src.readInt();
        method = src.readInt();
        api = src.readString();
        param = src.readString();
        timestamp = src.readString();
        isLogin = src.readInt();
        this.errorCode = src.readInt();
        this.count = src.readInt();
        this.retry = src.readInt();
    }

    public int getId() {
        return id;
    }

    /*
    * 是否已同步
    * */
    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Inverted: a stored 0 means the call needs a logged-in user, so setLogin(1) or setLogin(3)
     * yields false and setLogin(0) yields true.
     */
    public boolean isLogin() {
        return 0 == isLogin;
    }

    public void setLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Sync)) {
            return false;
        }

        final Sync other = (Sync) obj;

        // isLogin is not compared, so two records that differ only in that flag are equal.
        return (this.getId() == other.getId() &&
                this.getSync() == other.getSync() &&
                this.getType() == other.getType() &&
                this.getMethod() == other.getMethod() &&
                this.errorCode == other.errorCode &&
                this.getCount() == other.getCount() &&
                this.getRetry() == other.getRetry() &&
                (this.getApi() != null ?
                        this.getApi().equals(other.getApi()) : other.getApi() == null) &&
                (this.getParam() != null ?
                        this.getParam().equals(other.getParam()) : other.getParam() == null) &&
                (this.getTimestamp() != null ?
                        this.getTimestamp().equals(other.getTimestamp()) : other.getTimestamp() == null)
        );

    }

    @Override
    public int hashCode() {
        // Example: api null, type 1, method 2 gives (1*31+1)*31+2 = 994, and overflow simply
        // wraps. Changing api, type or method after saving changes the row key that SyncManager
        // computes.
        return (((this.getApi() == null ? 1 : this.getApi().hashCode()) * 31
                + this.getType()) * 31 + this.getMethod());
    }

}
