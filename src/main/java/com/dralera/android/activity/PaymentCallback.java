/*
 * Handles the server reply to a payment-charge request made from the web container. On success it
 * records the charge's order_no as the activity's paymentId and hands the whole charge object, as
 * a string, to PaySdk.startPay. Every failure path logs and shows the same red payment-failure
 * toast.
 */
package com.dralera.android.activity;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.PaySdk;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class PaymentCallback extends ApiResponseHandler {

  final WebContainerActivity activity;

  PaymentCallback(WebContainerActivity activity, String tag) {
    super(tag);
    this.activity = activity;
  }

  @Override
  public void onData(JSONObject response) throws JSONException {
    Logger.logDebug("response:" + response.toString());
    // A missing charge or order_no throws JSONException before paymentId is set or payment starts.
    JSONObject charge = response.getJSONObject("charge");
    String orderNo = charge.getString("order_no");
    activity.paymentId = orderNo;
    PaySdk.startPay(activity, charge.toString());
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
    // Only 400 and 500 get extra handling from the base-class helpers. Any other code stops after
    // the log and the toast.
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
