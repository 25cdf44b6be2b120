/*
 * Handles the reply to deleting a question. DeleteQuestionDialogListener starts the request and
 * supplies the activity and the list position. Success removes that entry from the static
 * askAndAnswers list and refreshes the list, while errors leave the loading dialog in a failure
 * state.
 */
package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class DeleteQuestionCallback extends ApiResponseHandler
{
	final DeleteQuestionDialogListener outer;
	final LoadingDialog dialog;

	DeleteQuestionCallback(DeleteQuestionDialogListener parent, String url,
			LoadingDialog dialog)
	{
		super(url);
		this.outer = parent;
		this.dialog = dialog;

	}

	@Override
	public void onData(JSONObject json)
	{
		dialog.complete("删除成功");
		Logger.logInfo(json.toString());
		// askAndAnswers is static, so this removal changes the list for every AskQuestionActivity
		// instance; refreshAskList then redraws from it.
		AskQuestionActivity.askAndAnswers.remove(outer.position);
		outer.activity.refreshAskList();
	}

	@Override
	public void onStatusError(int statusCode, JSONObject json)
			throws JSONException
	{
		// A 400 with error code 1005 shows a toast and a plain failure state; anything else goes
		// through the superclass handler before the dialog fails with a message.
		if (statusCode == 400 && json.optInt("error_code") == 1005)
		{
			outer.activity.showDefaultToast("此提问不存在,可能已经被删除");
			dialog.showFailure();
		}
		else
		{
			super.onStatusError(statusCode, json);
			dialog.fail("非法数据");
		}
	}

	@Override
	public void onFailureStatus(int statusCode)
	{
		super.onFailureStatus(statusCode);
		dialog.fail("网络终端");
	}
}
