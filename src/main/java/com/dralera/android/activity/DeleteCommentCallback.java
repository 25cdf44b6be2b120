/*
 * Handles the reply to deleting a comment. On success it lowers the comment total of the answer at
 * host.position, removes host.comment from that answer's list and refreshes the row at
 * position*2+2. Errors show toasts.
 */
package com.dralera.android.activity;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCommentCallback extends ApiResponseHandler {
    final AnswerDeleteCommentListener host;

    DeleteCommentCallback(AnswerDeleteCommentListener host, String url) {
        super(url);
        this.host = host;
    }

    @Override
    public void onData(JSONObject jsonObject) {
        this.host.activity.showToast("删除成功");
        Comment solution = (Comment)this.host.activity.solutions.get(this.host.position);
        // The total is kept as a string, so "3" becomes "2". A non-numeric value throws
        // NumberFormatException after the success toast has already been shown.
        solution.setSCommentsTotal(String.valueOf(Integer.valueOf(solution.getSCommentsTotal()).intValue() - 1));
        // List.remove(Object) drops the first element equal to host.comment and leaves the list
        // unchanged if there is none.
        solution.getComments().remove(this.host.comment);
        this.host.activity.adapter.notifyItemChanged(this.host.position * 2 + 2);
    }

    @Override
    public void onStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
        if(statusCode == 400 && jsonObject.optInt("error_code") == 1005) {
            this.host.activity.showDefaultToast("此评论不存在,可能已经被删除");
        } else {
            super.onStatusError(statusCode, jsonObject);
            this.host.activity.showDefaultToast("数据错误");
        }

    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        this.host.activity.showDefaultToast("网络请求失败");
    }
}
