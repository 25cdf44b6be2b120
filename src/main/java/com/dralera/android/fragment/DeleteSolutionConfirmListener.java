/*
 * Acts on the delete-solution confirmation dialog. Any action closes it. Action 1 shows the
 * fragment's loading indicator and requests deletion of the solution, and DeleteSolutionCallback
 * reads this listener's fragment and position when the reply arrives.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class DeleteSolutionConfirmListener implements DialogActionListener {
    final AnswerExperienceFragment fragment;
    final ShelfDialog dialog;
    final Comment solution;
    final int position;

    DeleteSolutionConfirmListener(AnswerExperienceFragment fragment, ShelfDialog dialog, Comment solution, int position){
        this.fragment = fragment;
        this.dialog = dialog;
        this.solution = solution;
        this.position = position;
    }

    @Override
    public void onAction(int actionId, String resultValue) {
        dialog.dismiss();
        if (actionId == 1) {
            // Loading is shown before the request; the callback hides it on data, on a status
            // error and on failure.
            fragment.showLoading();
            final String url = "/wenda/solutions/" + solution.getSolutionId();
            RequestParams params = new RequestParams();
            // As with comment deletion, the DELETE verb is sent as a _method parameter.
            params.put("_method", "DELETE");
            ApiClient.get(url, params, new DeleteSolutionCallback(this, "[DeleteListener]( " + " " + url + ")"));
        }
    }
}
