/*
 * Handles the answer to the delete dialog. The dialog is dismissed for any action, but only action
 * id 1 sends the delete request for the question's problem id. A loading dialog is shown while the
 * request runs, and DeleteProblemCallback completes or fails it.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class DeleteConfirmListener implements DialogActionListener {

    final DeleteLongClickListener listener;
    final ShelfDialog dialog;
    final Comment question;

    DeleteConfirmListener(DeleteLongClickListener listener, ShelfDialog dialog, Comment question) {
        this.listener = listener;
        this.dialog = dialog;
        this.question = question;
    }

    @Override
    public void onAction(int actionId, String value) {
        dialog.dismiss();
        if (actionId == 1) {
            final LoadingDialog loadingDialog = listener.activity.showLoadingDialog();
            final RequestParams params = new RequestParams();
            // The delete is sent to /wenda/problems/{problemId} as a GET request carrying the
            // parameter _method=DELETE.
            params.put("_method", "DELETE");
            final String url = "/wenda/problems/" + question.getProblemId();
            ApiClient.get(url, params, new DeleteProblemCallback(this, "[PostQuestionsproblem DELETE](" + url + ")", loadingDialog));
        }
    }

}
