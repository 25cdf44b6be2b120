/*
 * Describes one menu item, with @Expose fields for Gson and a Parcelable form for passing between
 * components. Getters turn the string showAsAction into MenuItem's SHOW_AS_ACTION flag values and
 * the int visiable into a boolean. writeToParcel and the Parcel constructor must keep the same
 * field order, and JSMenuCreator builds instances through that constructor.
 */
package com.dralera.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class JSMenu implements Parcelable {

    @Expose
    private String name;
    @Expose
    private String action;
    @Expose
    private String data;
    @Expose
    private String showAsAction;
    @Expose
    private String type;
    @Expose
    private String title;
    @Expose
    private int itemId = 0;
    /**
     * Any nonzero value means visible; the default 0 means hidden.
     */
    @Expose
    private int visiable = 0;
    @Expose
    private int icon;

    /**
     * Get menu's icon resource
     * @return icon's resId
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon=icon;
    }

    /**
     * Get the menu's action
     */
    public String getAction() {
        return action;
    }

    /**
     * Get the menu's data
     */
    public String getData() {
        return data;
    }

    /**
     * Get menu's itemId
     */
    public int getItemId() {
        return itemId;
    }

    /**
     * Get menu's name
     */
    public String getName() {
        return name;
    }

    /**
     * Get menu's title
     */
    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setShowAsAction(String showAsAction) {
        this.showAsAction = showAsAction;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setVisiable(int visiable) {
        this.visiable = visiable;
    }

    /**
     * Check whether the menu's type is system.
     * @return true if is system otherwise false;
     */
    public boolean isSystemOpen() {
        // Compares case-insensitively, so "System" also matches; a null type gives false.
        return "system".equalsIgnoreCase(type);
    }

    public boolean isVisiable(){
        if(visiable == 0){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Fetch menu's showAsAction
     * @return int value for showAsAction
     */
    public int getShowAsAction() {
        // Maps one keyword to MenuItem's SHOW_AS_ACTION constants: never 0, ifRoom 1, always 2,
        // withText 4, collapseActionView 8. Matching ignores case. Null, unknown or combined text
        // such as "ifRoom|withText" yields 0, the same as never.
        int v = 0;
        if (!"never".equalsIgnoreCase(showAsAction)) {
            if ("ifRoom".equalsIgnoreCase(showAsAction)) {
                v = 1;
            } else if ("always".equalsIgnoreCase(showAsAction)){
                v = 2;
            } else if ("withText".equalsIgnoreCase(showAsAction)){
                v = 4;
            } else if ("collapseActionView".equalsIgnoreCase(showAsAction)){
                v = 8;
            }
        }
        return v;
    }

    public JSMenu(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: six strings, then itemId,
     * visiable and icon. Reordering either side corrupts every field after the change.
     */
    protected JSMenu(Parcel in) {
        this.name = in.readString();
        this.action = in.readString();
        this.data = in.readString();
        this.showAsAction = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.itemId = in.readInt();
        this.visiable = in.readInt();
        this.icon =in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.action);
        dest.writeString(this.data);
        dest.writeString(this.showAsAction);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeInt(this.itemId);
        dest.writeInt(this.visiable);
        dest.writeInt(this.icon);
    }

    /**
     * Parcelable requires this static CREATOR field; unparceling goes through JSMenuCreator to the
     * Parcel constructor.
     */
    public static final Creator<JSMenu> CREATOR = new JSMenuCreator();
}
