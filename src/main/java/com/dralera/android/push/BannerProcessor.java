/*
 * Stores a banner push through CommunityApi under its id, type and timestamp, with its content
 * object as text, then reports its receipt. A missing key throws JSONException to the caller.
 */
package com.dralera.android.push;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommunityApi;
import unnamed.EventReporter;

public class BannerProcessor implements Processor {
    private final JSONObject json;
    public BannerProcessor(JSONObject json){
        this.json = json;
    }
    @Override
    public void process() throws JSONException {
        CommunityApi.saveMessage(json.getString("id"),json.getString("type"),json.getLong("timestamp"),json.getJSONObject("content").toString());
        EventReporter.logAndReportEvent("push","receive",json.getString("id"));
    }
}
