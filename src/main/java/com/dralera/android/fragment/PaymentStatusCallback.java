/*
 * Handles the reply to a payment status query for the class fragment. A "finished" value of true
 * shows a success toast and loads the fragment's pending payment channel URL into its web view. A
 * false value, a parse error, an error status or a network failure each show a payment-failed
 * toast.
 */
package com.dralera.android.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class PaymentStatusCallback extends ApiResponseHandler {
    final DraleraClassFragment fragment;

    PaymentStatusCallback(DraleraClassFragment fragment, String tag){
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onData(JSONObject response) throws JSONException {
        Logger.logDebug("response:" + response.toString());
        // A missing "finished" key throws JSONException, so neither branch runs.
        boolean finished = response.getBoolean("finished");
        if (finished) {
            ToastUtil.showToast("付款成功", ToastColors.blueColor);
            fragment.mWebView.loadUrl(fragment.pendingPaymentChannel);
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
        // As in payment creation, status 400 goes to error-code handling and 500 to server-error
        // handling; other statuses stop at the toast.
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
