/*
 * Handles the choice made in a comment-options dialog. The dialog always closes, and only the
 * action at index 1 sends a request to delete the comment, with the reply passed to
 * DeleteCommentCallback.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class AnswerDeleteCommentListener implements DialogActionListener {
  final AnswerQuestionActivity activity;
  final ShelfDialog dialog;
  final Comment comment;
  final int position;

  AnswerDeleteCommentListener(AnswerQuestionActivity activity, ShelfDialog dialog, Comment comment, int position) {
    this.activity = activity;
    this.dialog = dialog;
    this.comment = comment;
    this.position = position;
  }

  @Override
  public void onAction(int index, String action) {
    dialog.dismiss();
    // Any other index only closes the dialog.
    if (index == 1) {
      RequestParams params = new RequestParams();
      // The DELETE verb is sent as a _method parameter on an ApiClient.get call, not as the HTTP
      // method itself.
      params.add("_method", "DELETE");
      final String url = "/wenda/comments/" + comment.getCommentId();
      ApiClient.get(url, params, new DeleteCommentCallback(this, "[postComment](" + url + ")"));
    }
  }
}
