/*
 * Confirm-dialog listener for deleting a solution. It always dismisses the dialog, and only choice
 * 1 sends the request, whose reply MySolutionDeleteResponseHandler handles.
 */
package com.dralera.android.activity;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiClient;

import unnamed.ShelfDialog;
import unnamed.DialogActionListener;

class MySolutionDeleteConfirmListener implements DialogActionListener {
	final MySolutionActivity activity;
	final ShelfDialog dialog;
	final Comment solution;

	MySolutionDeleteConfirmListener(MySolutionActivity activity, ShelfDialog dialog, Comment solution) {
		this.activity = activity;
		this.dialog = dialog;
		this.solution = solution;
	}

	@Override
	public void onAction(int which, String text) {
		this.dialog.dismiss();
		if(which == 1) {
			// The request goes through ApiClient.get with a _method=DELETE parameter. For solution
			// id 42 the path is /wenda/solutions/42, and the handler label is that path behind a
			// [DeleteListener] prefix.
			String path = "/wenda/solutions/" + this.solution.getSolutionId();
			RequestParams params = new RequestParams();
			params.put("_method", "DELETE");
			ApiClient.get(path, params, new MySolutionDeleteResponseHandler(this, "[DeleteListener](  " + path + ")"));
		}

	}
}
