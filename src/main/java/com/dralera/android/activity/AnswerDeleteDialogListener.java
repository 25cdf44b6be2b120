/*
 * Handles the choice made in a confirmation dialog for deleting an answer. Any action first
 * dismisses the dialog, and only action 1 shows the activity's loading state and sends a delete
 * request for the chosen solution. The reply goes to AnswerDeleteRequestHandler, which reads this
 * listener's target and position fields.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;

class AnswerDeleteDialogListener implements DialogActionListener {
    final AnswerQuestionActivity target;
    final Comment solution;
    /**
     * Index of the solution in the activity's solutions list. The handler removes this index and
     * derives adapter rows from it.
     */
    final int position;
    final ShelfDialog dialog;

    AnswerDeleteDialogListener(AnswerQuestionActivity answerQuestionActivity, ShelfDialog shelfDialog, Comment comment, int i) {
        this.target = answerQuestionActivity;
        this.dialog = shelfDialog;
        this.solution = comment;
        this.position = i;
    }

    @Override
    public void onAction(int i, String str) {
        this.dialog.dismiss();
        if (i == 1) {
            this.target.showLoading();
            str = "/wenda/solutions/" + this.solution.getSolutionId();
            RequestParams requestParams = new RequestParams();
            // The delete intent is sent as a _method=DELETE parameter on a call made through
            // ApiClient.get.
            requestParams.put("_method", "DELETE");
            // For solution id 42, the tag passed to the handler's superclass is "[DeleteListener](
            // /wenda/solutions/42)".
            ApiClient.get(str, requestParams, new AnswerDeleteRequestHandler(this, "[DeleteListener](  " + str + ")"));
        }
    }
}
