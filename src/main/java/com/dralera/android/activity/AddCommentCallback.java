/*
 * Handles the server reply to posting a comment on an answer in AnswerQuestionActivity. On success
 * it clears the reply state and input, appends the returned comment to the answer at replyIndex,
 * raises that answer's comment total and refreshes its adapter row. Error and failure paths show a
 * toast.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class AddCommentCallback extends ApiResponseHandler {
    final AnswerQuestionActivity activity;

    AddCommentCallback(AnswerQuestionActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onData(JSONObject jsonObject) throws JSONException {
        Logger.logInfo(jsonObject.toString());
        if(this.activity.mode == 2) {
            this.activity.replySolution = null;
        }

        this.activity.hideKeyboard();
        this.activity.resetInput();
        this.activity.showNormalMode();
        Comment solution = (Comment)this.activity.solutions.get(this.activity.replyIndex);
        ArrayList comments = solution.getComments();
        // A non-numeric total throws NumberFormatException here, after the input and mode have
        // already been reset.
        int SCommentsTotal = Integer.valueOf(solution.getSCommentsTotal()).intValue();
        // The local list grows only while it holds fewer than two entries, so a third comment
        // raises the total but is not added to the list.
        if(comments != null && comments.size() < 2) {
            Gson gson = new Gson();
            comments.add(comments.size(), gson.fromJson(jsonObject.getJSONObject("comment").toString(), Comment.class));
        }

        solution.setSCommentsTotal(String.valueOf(SCommentsTotal + 1));
        // The row is derived from the answer index: replyIndex 1 refreshes adapter position 4.
        this.activity.adapter.notifyItemChanged(this.activity.replyIndex * 2 + 2);
        if(this.activity.selectedSolution != null && !TextUtils.isEmpty(this.activity.selectedSolution.getSolutionId())) {
            this.activity.showMySolution();
        }

    }

    @Override
    public void onStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
        // Status 400 with code 1005 skips the base handler; every other status goes through it
        // first.
        if(statusCode == 400 && jsonObject.optInt("error_code") == 1005) {
            this.activity.showDefaultToast("此回答不存在,可能已经被删除");
        } else {
            super.onStatusError(statusCode, jsonObject);
            this.activity.showDefaultToast("数据错误");
        }

    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        this.activity.showDefaultToast("网络请求失败");
    }
}
