/*
 * Handles a page of solutions for the question. It clears the loading flag, merges the array at
 * the requested position, stops the refresh spinner, then shows either the user's own solution
 * with a button to open it or the input box for answering.
 */
package com.dralera.android.fragment;

import android.text.TextUtils;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastColors;

class AnswerExperienceSolutionsCallback extends ApiResponseHandler {

    final AnswerExperienceFragment fragment;
    private final int position;

    AnswerExperienceSolutionsCallback(AnswerExperienceFragment fragment, String url, int pos) {
        super(url);
        this.fragment = fragment;
        this.position = pos;
    }

    @Override
    public void onData(JSONObject object) throws JSONException {
        Logger.logInfo(object.toString());
        // isLoading is cleared in every outcome so the scroll listener can request further pages.
        fragment.isLoading = false;
        JSONArray jsonArray = object.getJSONArray("solutions");
        fragment.applySolutions(jsonArray, position);
        fragment.stopRefreshing();
        // The user's own solution is parsed from the same response; a non-empty solution id
        // decides which view is shown.
        fragment.mySolution = fragment.parseMySolution(object);
        if (! TextUtils.isEmpty(fragment.mySolution.getSolutionId())) {
            fragment.showMySolution();
            // A new click listener is attached on each response, replacing the earlier one.
            fragment.btn_my_solution.setOnClickListener(new MySolutionClickListener(this));
        } else {
            fragment.showInputView();
        }
        fragment.hideLoading();
    }

    @Override
    public void onStatusError(int statusCode, JSONObject errorResponse) throws JSONException {
        super.onStatusError(statusCode, errorResponse);
        fragment.isLoading = false;
        fragment.stopRefreshing();
        fragment.showToast("数据错误", ToastColors.redColor);
        fragment.hideLoading();
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        fragment.isLoading = false;
        fragment.stopRefreshing();
        // Network failure shows its toast in blue, while data errors use red.
        fragment.showToast("网络请求失败", ToastColors.blueColor);
        fragment.hideLoading();
    }
}
