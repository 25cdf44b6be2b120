/*
 * Turns the banner response into the fragment's streams list. It parses the messages array with
 * Gson, reading only fields marked with Expose. It then rebuilds streams, inserts a blank Stream
 * placeholder, and posts a runnable that hands the list to the banner adapter. A null response is
 * ignored. A JSONException from getJSONArray is printed and leaves the list unchanged, because
 * clearing happens afterwards.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralera.android.entity.Stream;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.JsonResponseListener;

class StreamResponseHandler implements JsonResponseListener {
    final StudyFragment fragment;

    StreamResponseHandler(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            Logger.logDebug("StreamHandler" + jsonObject.toString());
            ArrayList<Stream> streams = null;
            JSONArray array = null;
            try {
                array = jsonObject.getJSONArray("messages");
                if (array != null && array.length() > 0) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    Type type = new StreamListTypeToken(this).getType();
                    streams = gson.fromJson(array.toString(), type);
                }
                fragment.streams.clear();
                if (streams != null && streams.size() > 0) {
                    fragment.streams.addAll(streams);
                    // With items, the blank Stream goes at index 1, so [a, b] becomes [a, blank,
                    // b].
                    fragment.streams.add(1, new Stream());
                } else {
                    // With no items, the list holds only the blank Stream.
                    fragment.streams.add(0, new Stream());
                }
                // The adapter update is posted through the fragment rather than applied here.
                fragment.postRunnable(new StreamAdapterUpdateRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
