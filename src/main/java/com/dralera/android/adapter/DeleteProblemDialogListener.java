/*
 * Handles the delete-question confirmation dialog: it dismisses the dialog first, then, only for
 * button id 2, sends the delete for the problem URL, with DeleteProblemResponseHandler reporting
 * the outcome.
 */
package com.dralera.android.adapter;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

/**
 * delete problem dialog listener
 */
class DeleteProblemDialogListener implements DialogActionListener {

    /**
     * Gives DeleteProblemResponseHandler access to the list, position and adapters of the
     * long-click listener.
     */
    final AskHistoryLongClickListener owner;
    final ShelfDialog dialog;
    final String url;

    DeleteProblemDialogListener(AskHistoryLongClickListener owner,
                                ShelfDialog dialog, String url) {
        this.owner = owner;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onAction(int buttonId, String buttonContent) {
        // Here the dialog closes before the request is made, while the answer dialog listener
        // dismisses afterwards.
        this.dialog.dismiss();
        if (buttonId == 2) { // delete
            RequestParams params = new RequestParams();
            // The request goes through ApiClient.get carrying _method set to DELETE.
            params.add("_method", "DELETE");
            ApiClient.get(url, params, new DeleteProblemResponseHandler(this, "[PostQuestionsProblem DELETE](" + url + ")"));
        }
    }
}
