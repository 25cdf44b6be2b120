/*
 * Reacts to the delete-answer confirmation dialog: button id 2 sends the delete request for the
 * solution URL, and the dialog is dismissed whichever button was pressed.
 */
package com.dralera.android.adapter;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

/**
 * delete answer dialog listener
 */
class DeleteAnswerDialogListener implements DialogActionListener {

    /**
     * The long-click listener whose list, position and adapters DeleteSolutionResponseHandler
     * reaches through this field.
     */
    final AnswerHistoryLongClickListener owner;
    final String url;
    final ShelfDialog dialog;

    DeleteAnswerDialogListener(AnswerHistoryLongClickListener owner, String url, ShelfDialog dialog) {
        this.owner = owner;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int buttonId, String buttonContent) {
        if (buttonId == 2) { // delete
            RequestParams params = new RequestParams();
            // The delete goes through ApiClient.get with a _method parameter of DELETE instead of
            // a separate HTTP verb.
            params.add("_method", "DELETE");
            ApiClient.get(this.url, params, new DeleteSolutionResponseHandler(this, "[PostQuestionsProblem DELETE](" + url + ")"));
        }
        // Dismissal comes after the request is started, for any button.
        this.dialog.dismiss();
    }
}
