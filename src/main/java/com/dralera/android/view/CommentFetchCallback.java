/*
 * Handles the response to a request for more comments made by CommentListView.loadComments. On
 * data it hands the "comments" array to appendComments. On a 400 with error code 1001, or on a
 * failure status, it shows a red toast. Every path makes the more label clickable again, undoing
 * the lock set by MoreRepliesClickListener.
 */
package com.dralera.android.view;

import android.widget.TextView;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastColors;
import unnamed.ToastUtil;
import unnamed.Logger;

class CommentFetchCallback extends ApiResponseHandler {
    final CommentListView owner;
    final TextView moreView;

    CommentFetchCallback(CommentListView listView, String tag, TextView view) {
        super(tag);
        moreView = view;
        owner = listView;
    }

    @Override
    public void onData(JSONObject response) throws JSONException {
        Logger.logInfo(response.toString());
        moreView.setClickable(true);
        // getJSONArray throws JSONException when the key is missing, which leaves the list
        // unchanged.
        owner.appendComments((response.getJSONArray("comments")));

    }

    @Override
    public void onStatusError(int status, JSONObject response) throws JSONException {
        moreView.setClickable(true);
        // Only this status and code pair gets the message that the answer no longer exists; any
        // other error goes to the base handler.
        if (status == 400 && response.optInt("error_code") == 1001) {
            ToastUtil.showToast("此回答不存在,可能已经被删除",
                    ToastColors.redColor);
        } else {
            super.onStatusError(status, response);
        }
    }

    @Override
    public void onFailureStatus(int status) {
        super.onFailureStatus(status);
        moreView.setClickable(true);
        ToastUtil.showToast("获取评论失败",
                ToastColors.redColor);
    }
}
