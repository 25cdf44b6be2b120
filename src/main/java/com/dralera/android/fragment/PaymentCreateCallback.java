/*
 * Handles the reply to creating a payment charge for the class fragment. On success it stores the
 * charge's order number on the fragment and passes the whole charge JSON to the payment SDK. Every
 * failure path shows the same payment-failed toast.
 */
package com.dralera.android.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.Logger;
import unnamed.PaySdk;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class PaymentCreateCallback extends ApiResponseHandler {
    final DraleraClassFragment fragment;

    PaymentCreateCallback(DraleraClassFragment fragment, String tag){
        super(tag);
        this.fragment = fragment;
    }
    @Override
    public void onData(JSONObject response) throws JSONException {
        Logger.logDebug("response:" + response.toString());
        // A reply without a "charge" object, or a charge without "order_no", throws JSONException
        // out of onData before the SDK is started.
        JSONObject charge = response.getJSONObject("charge");
        String paymentId = charge.getString("order_no");
        // The order number is set before the SDK starts, so the fragment holds it while the
        // payment runs.
        fragment.paymentId = paymentId;
        PaySdk.startPay(fragment.getActivity(), charge.toString());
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
        // Status 400 goes on to error-code handling and 500 to server-error handling; any other
        // status stops at the toast.
        switch (restStatus){
            case 400: handleErrorCode(response); break;
            case 500: onServerError(response); break;
            default:break;
        }
    }

    @Override
    public void onFailureStatus(int status) {
        Logger.logDebug("failure:" + status);
        ToastUtil.showToast("支付失败", ToastColors.redColor);
    }
}
