/*
 * Fills the OthersActivity ask and answer counters from an API response and hides the loading view
 * on each outcome handled here. Both error paths run the base handler first, then show a toast and
 * reset both counters to 0.
 */
package com.dralera.android.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class OthersCountCallback extends com.dralera.android.web.ApiResponseHandler {
    final OthersActivity activity;

    OthersCountCallback(OthersActivity activity, String format) {
        super(format);
        this.activity = activity;
    }

    @Override
    public void onData(JSONObject response) throws JSONException {
        // getInt throws JSONException when either key is missing or not numeric, and this method
        // then leaves the counters and the loading view unchanged.
        int solutions = response.getInt("solutions");
        int problems = response.getInt("problems");

        // problems feeds the ask count and solutions feeds the answer count.
        activity.ask_count.setText(String.valueOf(problems));
        activity.answer_count.setText(String.valueOf(solutions));
        activity.loading.setVisibility(View.GONE);
    }

    @Override
    public void handleErrorCode(JSONObject response) throws JSONException {
        super.handleErrorCode(response);
        activity.showDefaultToast("网络连接失败");
        activity.ask_count.setText(String.valueOf(0));
        activity.answer_count.setText(String.valueOf(0));
        activity.loading.setVisibility(View.GONE);
    }

    @Override
    public void onServerError(JSONObject response) throws JSONException {
        super.onServerError(response);
        activity.showDefaultToast("数据错误");
        activity.ask_count.setText(String.valueOf(0));
        activity.answer_count.setText(String.valueOf(0));
        activity.loading.setVisibility(View.GONE);
    }
}
