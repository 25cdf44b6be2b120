/*
 * Handles the response to a request for the others-question list. On data it reads the array
 * stored under key, hands it to the fragment with the request code and stops the refresh spinner.
 * On an error status or a failed request it shows a toast instead. Each outcome clears the
 * fragment's loading flag, which the scroll listener checks before asking for the next page.
 */
package com.dralera.android.fragment;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastColors;
import unnamed.Logger;

class OthersQuestionCallback extends ApiResponseHandler {
    private final OthersQuestionFragment fragment;
    private final String key;
    private final int code;

    OthersQuestionCallback(OthersQuestionFragment fragment, String url, String key, int code) {
        super(url);
        this.fragment = fragment;
        this.key = key;
        this.code = code;
    }

    @Override
    public void onData(JSONObject jsonObject) throws JSONException {
        Logger.logInfo(jsonObject.toString());
        // loading is cleared before getJSONArray, so a missing key that throws JSONException still
        // leaves the fragment able to load again.
        fragment.loading = false;
        JSONArray array = jsonObject.getJSONArray(key);
        fragment.onDataLoaded(array, code);
        // The swipe layout may be null, so each path checks it before stopping the refresh
        // animation.
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStatusError(int status, JSONObject obj) throws JSONException {
        super.onStatusError(status, obj);
        fragment.loading = false;
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
        // A status error shows a red toast, while a network failure shows a blue one.
        fragment.showToast("数据错误", ToastColors.redColor);
    }

    @Override
    public void onFailureStatus(int status) {
        super.onFailureStatus(status);
        fragment.loading = false;
        if (fragment.mSwipeRefreshLayout != null) {
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        }
        fragment.showToast("网络请求失败", ToastColors.blueColor);
    }
}
