/*
 * Handles one page of community items: the array under the key named by the fragment's type goes
 * to parseItems with the page offset, then the refresh and loading indicators are turned off.
 */
package com.dralera.android.fragment;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class CommunityAskAnswerCallback extends ApiResponseHandler {

    private final CommunityAskAnswerFragment fragment;
    private final int page;

    CommunityAskAnswerCallback(CommunityAskAnswerFragment fragment, String url, int page) {
        super(url);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onData(JSONObject object) throws JSONException {
        Logger.logInfo(object.toString());
        // The response key is the fragment's type string, so each list type reads its own array.
        JSONArray jsonArray = object.getJSONArray(fragment.type);
        fragment.parseItems(jsonArray, page);
        fragment.setRefreshingState(false);
        fragment.showLoading(false);
    }

    @Override
    public void onStatusError(int statusCode, JSONObject errorResponse) throws JSONException {
        super.onStatusError(statusCode, errorResponse);
        fragment.setRefreshingState(false);
        // On errors the fragment's loading flag is cleared here so the scroll listener can fetch
        // again.
        fragment.loading = false;
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        fragment.setRefreshingState(false);
        fragment.loading = false;
    }
}
