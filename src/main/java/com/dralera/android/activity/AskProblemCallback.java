/*
 * Handles the reply to posting a new question. On success it clears the input box, turns the
 * returned "problem" object into a Comment via Gson, returns it under "AskAndAnswer" with result
 * code 4097 and closes the screen. Errors show a message and either dismiss or fail the loading
 * dialog.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class AskProblemCallback extends ApiResponseHandler {
	final AskProblemActivity activity;
	final LoadingDialog dialog;

	AskProblemCallback(AskProblemActivity activity, String url, LoadingDialog dialog) {
		super(url);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onData(JSONObject json) {
		activity.showToast("你的提问已发送成功");
		Logger.logInfo(json.toString());
		dialog.dismiss();
		activity.contentEdit.setText("");

		// The reply must carry a "problem" object; without it problemObject is null and the Gson
		// step cannot run.
		JSONObject problemObject = json.optJSONObject("problem");
		Comment problem = new Gson().fromJson(problemObject.toString(),
				Comment.class);
		// The activity's own launching intent is reused as the result, so any extras it arrived
		// with travel back alongside the new problem.
		Intent intent = activity.getIntent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("AskAndAnswer", problem);
		intent.putExtras(bundle);
		activity.setResult(4097, intent);
		activity.finish();
	}

	@Override
	public void onStatusError(int statusCode, JSONObject json)
			throws JSONException {
		// A 400 with error code 1005 gets a toast and a plain dismiss; other status errors run the
		// superclass handler, then mark the dialog failed.
		if (statusCode == 400 && json.optInt("error_code") == 1005) {
			activity.showDefaultToast("此问题不存在,可能已经被删除");
			dialog.dismiss();
		} else {
			super.onStatusError(statusCode, json);
			dialog.fail("非法数据");
		}
	}

	@Override
	public void onFailureStatus(int statusCode) {
		super.onFailureStatus(statusCode);
		activity.showDefaultToast("提问失败，请查看网络连接");
		dialog.dismiss();
	}

}
