/*
 * Handles the server's reply to posting a comment. On success it clears a reply target when in
 * reply mode, resets the input and display mode, and adds the returned comment to the answer at
 * fragment.commentIndex. It then raises that answer's total, refreshes its adapter row and redraws
 * the user's own solution when one exists. Errors become red toasts, and a 400 with error_code
 * 1005 is reported as an answer that no longer exists.
 */
package com.dralera.android.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;

/**
 * Callback for sending new comments to server.
 * Updates answer list if comment send success.
 *
 */
class AnswerCommentCallback extends ApiResponseHandler {
    final AnswerExperienceFragment fragment;

    AnswerCommentCallback(AnswerExperienceFragment fragment, String logTitle) {
        super(logTitle);
        this.fragment = fragment;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        Logger.logInfo(data.toString());

        // 2: reply mode
        if (fragment.inputMode == 2)
            fragment.replyTarget = null;

        fragment.hideKeyboard();
        fragment.resetInput();
        fragment.applyDisplayMode();

        // Update comment list
        Comment answer = fragment.solutions.get(fragment.commentIndex);
        // The comment parsed from data's "comment" object is appended only while this list holds
        // fewer than two entries, but the total below rises either way, so "7" becomes "8".
        ArrayList<Comment> subComments = answer.getComments();
        // The stored total is a string and must parse as an integer, or Integer.valueOf throws
        // NumberFormatException out of onData.
        int subCommentTotal = Integer.valueOf(answer.getSCommentsTotal());

        //Add comment to targeting solution
        if (subComments != null && subComments.size() < 2)
            subComments.add(subComments.size(),
                    new Gson().fromJson(data.getJSONObject("comment").toString(), Comment.class)
            );
        answer.setSCommentsTotal(String.valueOf(subCommentTotal + 1));

        // The row position is commentIndex * 2 + 2, so commentIndex 0 refreshes item 2 and
        // commentIndex 3 refreshes item 8.
        fragment.answerAdapter.notifyItemChanged(fragment.commentIndex * 2 + 2);
        //update my solution
        if (fragment.mySolution != null && !TextUtils.isEmpty(fragment.mySolution.getSolutionId()))
            fragment.showMySolution();
    }

    @Override
    public void onStatusError(int status, JSONObject statusError) throws JSONException {
        if (status == 400 && statusError.optInt("error_code") == 1005) {
            ToastUtil.showToast("此回答不存在,可能已经被删除", ToastColors.redColor);
        } else {
            // Other errors run the base handling first and then show a generic red toast.
            super.onStatusError(status, statusError);
            ToastUtil.showToast("错误数据", ToastColors.redColor);
        }
    }

    @Override
    public void onFailureStatus(int status) {
        // Network failures run the base handling and then show a red network-error toast.
        super.onFailureStatus(status);
        ToastUtil.showToast("网络错误", ToastColors.redColor);
    }
}
