/*
 * Handles the server's reply to deleting a reply comment under a solution. On success it lowers
 * the solution's comment count, drops the comment from its list and redraws that solution's
 * comment row. On errors it shows a toast.
 */
package com.dralera.android.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import unnamed.ToastColors;
import unnamed.ToastUtil;

class DeleteCommentCallback extends ApiResponseHandler {
    final DeleteCommentConfirmListener parent;

    DeleteCommentCallback(DeleteCommentConfirmListener parent,String tag){
        super(tag);
        this.parent = parent;
    }

    @Override
    public void onData(JSONObject response)
    {
        ToastUtil.showToast("删除成功", ToastColors.blueColor);
        // The solution at the confirm listener's position owns the deleted comment. Its count is a
        // string, so "5" becomes "4"; a non-numeric count throws NumberFormatException.
        Comment comment = (Comment) parent.fragment.solutions.get(parent.position);
        comment.setSCommentsTotal(String.valueOf(Integer.valueOf(comment.getSCommentsTotal()).intValue() - 1));
        comment.getComments().remove(parent.comment);
        // Each solution spans two adapter rows, and its comment row is position*2+2, so position 0
        // redraws row 2.
        parent.fragment.answerAdapter.notifyItemChanged(parent.position * 2 + 2);
    }

    @Override
    public void onStatusError(int statusCode,JSONObject response) throws JSONException{
        // Status 400 with error code 1005 gets its own "not found" toast and skips the base
        // handling.
        if (statusCode == 400 && response.optInt("error_code") == 1005) {
            ToastUtil.showToast("此评论不存在,可能已经被删除", ToastColors.redColor);
        } else {
            super.onStatusError(statusCode,response);
            ToastUtil.showToast("数据错误", ToastColors.redColor);
        }
    }

    @Override
    public void onFailureStatus(int statusCode)
    {
        super.onFailureStatus(statusCode);
        ToastUtil.showToast("网络错误", ToastColors.redColor);
    }
}
