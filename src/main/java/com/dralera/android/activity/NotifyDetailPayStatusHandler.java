/*
 * Handles the reply to a payment-status query for NotifyDetailActivity. When the reply's finished
 * flag is true, it shows a success toast and loads payChannel into mWebPage. A false flag, parse
 * errors, status errors and network failures each show a red payment-failed toast.
 */
package com.dralera.android.activity;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtil;
import unnamed.ToastColors;
import unnamed.Logger;

class NotifyDetailPayStatusHandler extends ApiResponseHandler {
	final NotifyDetailActivity activity;

	NotifyDetailPayStatusHandler(NotifyDetailActivity activity, String url) {
		super(url);
		this.activity = activity;
	}

	@Override
	public void onData(JSONObject response) throws JSONException {
		Logger.logDebug("response:" + response.toString());
		// getBoolean throws JSONException when finished is absent or not a boolean value, so
		// neither toast in this method runs then.
		if(response.getBoolean("finished")) {
			ToastUtil.showToast("付款成功", ToastColors.blueColor);
			this.activity.mWebPage.loadUrl(this.activity.payChannel);
		}
		else {
			ToastUtil.showToast("支付失败", ToastColors.redColor);
		}

	}

	@Override
	public void onParseError(JSONObject response, Exception error) {
		Logger.logError("response:" + response.toString(), error.getMessage());
		ToastUtil.showToast("支付失败", ToastColors.redColor);
	}

	@Override
	public void onStatusError(int status, JSONObject errorResponse) throws JSONException {
		Logger.logDebug(("restStatus:" + status), "response:" + errorResponse.toString());
		ToastUtil.showToast("支付失败", ToastColors.redColor);

		// After the toast, status 400 goes to handleErrorCode and 500 to onServerError. Other
		// statuses stop at the toast, and the base onStatusError is never called.
		switch(status) {
			case 400: {
				this.handleErrorCode(errorResponse);
				break;
			}
			case 500: {
				this.onServerError(errorResponse);
				break;
			}
			default: {
				break;
			}
		}

	}

	@Override
	public void onFailureStatus(int status) {
		Logger.logDebug("failure:" + status);
		ToastUtil.showToast("支付失败", ToastColors.redColor);
	}
}
