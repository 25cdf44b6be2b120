/*
 * Reacts to the accept-answer confirmation dialog. It always closes the dialog first, and only on
 * the confirm button does it send the accept request for the parent listener's answer. The request
 * result is handled by AcceptAnswerCallback.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

import com.dralera.android.web.ApiClient;

class AcceptConfirmListener implements DialogActionListener {
  final AcceptSolutionClickListener parent;
  final ShelfDialog dialog;

  AcceptConfirmListener(AcceptSolutionClickListener parent, ShelfDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override public void onAction(int type, String info) {
    // The dialog is dismissed for every button type, so cancel needs no branch of its own.
    dialog.dismiss();
    // 2 is the confirm button
    if (type == 2) {
        parent.activity.showLoading();

        RequestParams params = new RequestParams();
        params.put("_method", "POST");
        params.put("solution_id", parent.answer.getSolutionId());
        String url = "/wenda/solutions/accepteds";
        // The request goes out through ApiClient.get with a "_method" of POST and the solution id.
        // The callback gets the markdown-style tag "[Solutions
        // Accepteds](/wenda/solutions/accepteds)".
        ApiClient.get("/wenda/solutions/accepteds", params, new AcceptAnswerCallback(this, new StringBuilder().append("[Solutions Accepteds](").append(url).append(")").toString()));
    }
  }
}
