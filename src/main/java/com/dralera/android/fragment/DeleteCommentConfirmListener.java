/*
 * Acts on the delete-comment confirmation dialog. Any action closes the dialog. Action 1 sends the
 * delete request for the comment, and DeleteCommentCallback reads this listener's fragment,
 * comment and position when the reply arrives.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class DeleteCommentConfirmListener implements DialogActionListener {
    final AnswerExperienceFragment fragment;
    final ShelfDialog dialog;
    final Comment comment;
    final int position;

    DeleteCommentConfirmListener(AnswerExperienceFragment fragment, ShelfDialog dialog, Comment comment, int position){
        this.fragment = fragment;
        this.dialog = dialog;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onAction(int actionId, String resultValue) {
        dialog.dismiss();
        if (actionId == 1) {
            RequestParams params = new RequestParams();
            // The DELETE verb travels as a _method form parameter on the request to
            // /wenda/comments/{id}.
            params.add("_method", "DELETE");
            final String postUrl ="/wenda/comments/" + comment.getCommentId();
            ApiClient.get(postUrl, params,new DeleteCommentCallback(this, "[postComment](" + "" + postUrl + ")"));
        }
    }
}
