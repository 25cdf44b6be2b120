/*
 * Handles the reply to editing an answer. The returned solution replaces the entry at
 * selectedIndex and its row is refreshed. Input, photo and keyboard state are then reset, and mode
 * returns to 0, so a later image upload goes to postExperienceSolution.
 */
package com.dralera.android.activity;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ModifySolutionCallback extends ApiResponseHandler {
    final AnswerQuestionActivity activity;

    ModifySolutionCallback(AnswerQuestionActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onData(JSONObject jsonObject) throws JSONException {
        this.activity.showToast("修改成功");
        Gson gson = new Gson();
        Comment solution = gson.fromJson(jsonObject.getJSONObject("solution").toString(), Comment.class);
        this.activity.solutions.set(this.activity.selectedIndex, solution);
        // The row is selectedIndex*2+1, unlike the index*2+2 used after comment changes; for
        // example, index 0 refreshes position 1.
        this.activity.adapter.notifyItemChanged(this.activity.selectedIndex * 2 + 1);
        this.activity.resetInput();
        this.activity.resetPhotoIcon();
        this.activity.hideKeyboard();
        this.activity.showMySolution();
        // selectedSolution and editPictureUrl are taken from the returned copy, so a later edit
        // starts from the server's data.
        this.activity.selectedSolution = solution;
        this.activity.editPictureUrl = this.activity.selectedSolution.getImgUrl();
        this.activity.mode = 0;
    }

    @Override
    public void onStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
        // The base handler runs for every status here, and code 1004 selects the not-found toast.
        super.onStatusError(statusCode, jsonObject);
        if(statusCode == 400 && jsonObject.optInt("error_code") == 1004) {
            this.activity.showDefaultToast("此回答不存在,可能已经被删除");
        } else {
            this.activity.showDefaultToast("非法数据");
        }

    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        this.activity.showDefaultToast("网络请求失败");
    }
}
