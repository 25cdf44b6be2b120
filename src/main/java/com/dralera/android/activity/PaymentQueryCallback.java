/*
 * Handles the reply to a query about whether a payment finished. When the finished flag is true it
 * shows a blue success toast and loads the activity's payExtra into the WebView. A false flag and
 * every error path show the red failure toast instead.
 */
package com.dralera.android.activity;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class PaymentQueryCallback extends ApiResponseHandler {

  final WebContainerActivity activity;

  PaymentQueryCallback(WebContainerActivity activity, String tag) {
    super(tag);
    this.activity = activity;
  }

  @Override
  public void onData(JSONObject response) throws JSONException {
    Logger.logDebug("response:" + response.toString());
    // A response without a finished field throws JSONException out of onData before any toast or
    // page load.
    boolean success = response.getBoolean("finished");
    if (success) {
      ToastUtil.showToast("付款成功", ToastColors.blueColor);
      activity.mWebView.loadUrl(activity.payExtra);
    } else {
      ToastUtil.showToast("支付失败", ToastColors.redColor);
    }
  }

  @Override
  public void onParseError(JSONObject response, Exception e) {
    Logger.logError("response:" + response.toString(), e.getMessage());
    ToastUtil.showToast("支付失败", ToastColors.redColor);
  }

  @Override
  public void onStatusError(int restStatus, JSONObject response) throws JSONException {
    Logger.logDebug("restStatus:" + restStatus, "response:" + response.toString());
    ToastUtil.showToast("支付失败", ToastColors.redColor);
    // Status codes other than 400 and 500 get only the log and the toast.
    switch (restStatus) {
      case 400:
        handleErrorCode(response);
        break;
      case 500:
        onServerError(response);
        break;
    }
  }

  @Override
  public void onFailureStatus(int restStatus) {
    Logger.logDebug("failure:" + restStatus);
    ToastUtil.showToast("支付失败", ToastColors.redColor);
  }

}
