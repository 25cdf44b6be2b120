/*
 * Receives the button choice from the accept dialog and, for the confirm action, sends the accept
 * request for the selected solution.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class AcceptAnswerDialogListener implements DialogActionListener {

    final AcceptAnswerClickListener acceptClick;
    private final ShelfDialog dialog;

    AcceptAnswerDialogListener(AcceptAnswerClickListener acceptClick, ShelfDialog dialog) {
        this.acceptClick = acceptClick;
        this.dialog = dialog;
    }

    @Override
    public void onAction(int action, String text) {
        dialog.dismiss();
        // Only action 2 sends the request; every other action just closes the dialog.
        if (action == 2) {
            acceptClick.fragment.showLoading();
            RequestParams params = new RequestParams();
            // The request goes through ApiClient.get with a _method field of POST, so the verb
            // travels as a parameter.
            params.put("_method", "POST");
            params.put("solution_id", acceptClick.answer.getSolutionId());
            // The callback gets this listener so it can reach the fragment and the clicked
            // position, plus a label of the form [Solutions
            // Accepteds](/wenda/solutions/accepteds).
            ApiClient.get("/wenda/solutions/accepteds", params,
                    new AcceptAnswerCallback(this, new StringBuilder("[Solutions Accepteds](")
                            .append("/wenda/solutions/accepteds").append(")").toString()));
        }
    }

}
