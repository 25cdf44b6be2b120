/*
 * Reacts to the choice made in a confirmation ShelfDialog for deleting one question. The dialog
 * closes for any choice. Only choice 1 opens a loading dialog and sends the delete request, whose
 * reply DeleteQuestionCallback handles using this listener's activity and position.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;

import unnamed.DialogActionListener;
import unnamed.ShelfDialog;

class DeleteQuestionDialogListener implements DialogActionListener
{
	final AskQuestionActivity activity;
	final ShelfDialog dialog;
	final Comment problem;
	final int position;

	DeleteQuestionDialogListener(AskQuestionActivity activity,
			ShelfDialog dialog, Comment problem, int position)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.problem = problem;
		this.position = position;
	}

	@Override
	public void onAction(int which, String action)
	{
		dialog.dismiss();
		if (which == 1)
		{
			LoadingDialog loading = activity.showLoadingDialog();
			RequestParams params = new RequestParams();
			// The request is sent through ApiClient.get with a "_method" parameter of DELETE, the
			// usual way to ask a server to treat it as a delete. The callback receives a label
			// built from the URL.
			params.put("_method", "DELETE");
			String url = "/wenda/problems/" + problem.getProblemId();
			ApiClient.get(url, params, new DeleteQuestionCallback(this,
					"[PostQuestionsproblem DELETE](" + url + ")", loading));
		}
	}
}
