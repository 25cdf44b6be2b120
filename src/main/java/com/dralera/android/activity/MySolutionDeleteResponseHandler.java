/*
 * Handles the delete-solution reply for the confirm listener. On success it records a stats event,
 * sets result code 10002 on MySolutionActivity and finishes it. On errors it runs the base
 * handling, then shows a red toast.
 */
package com.dralera.android.activity;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatsReporter;
import unnamed.ToastUtil;
import unnamed.ToastColors;
import unnamed.Logger;

class MySolutionDeleteResponseHandler extends ApiResponseHandler {
	final MySolutionDeleteConfirmListener listener;

	MySolutionDeleteResponseHandler(MySolutionDeleteConfirmListener listener, String url) {
		super(url);
		this.listener = listener;
	}

	@Override
	public void onData(JSONObject response) {
		Logger.logInfo(response.toString());
		StatsReporter.onEvent(this.listener.activity, "删除成功");
		this.listener.activity.setResult(10002);
		this.listener.activity.finish();
	}

	@Override
	public void onStatusError(int status, JSONObject errorResponse) throws JSONException {
		super.onStatusError(status, errorResponse);
		// Only status 400 with error_code 1005 gets the specific message. Other codes, or no code
		// (optInt returns 0), fall to the generic message.
		if(status == 400 && errorResponse.optInt("error_code") == 1005) {
			ToastUtil.showToast("此回答不存在,可能已经被删除", ToastColors.redColor);
		}
		else {
			ToastUtil.showToast("非法数据", ToastColors.redColor);
		}

	}

	@Override
	public void onFailureStatus(int status) {
		super.onFailureStatus(status);
		ToastUtil.showToast("网络中断", ToastColors.redColor);
	}
}
