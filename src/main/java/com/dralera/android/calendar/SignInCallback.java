/*
 * Handles the server reply to a sign-in request. On valid data it stores the signed dates,
 * disables and refreshes the sign-in button, and redraws the calendar. On an empty or unsaved
 * result, or on an error code, it shows a red toast. Each path calls switchContentView(false)
 * first.
 */
package com.dralera.android.calendar;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class SignInCallback extends ApiResponseHandler {
    final CalendarActivity activity;

    SignInCallback(CalendarActivity calendarActivity, String str) {
        super(str);
        this.activity = calendarActivity;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        this.activity.switchContentView(false);
        // getJSONObject throws JSONException if "results" is absent, and that exception propagates
        // out of onData.
        JSONObject signInResult = data.getJSONObject("results");
        // An empty results object short-circuits, so saving is only attempted on non-empty data. A
        // failed save leads to the same error path.
        if (signInResult.length() <= 0 || !SignInDatabase.saveSignInResults(signInResult)) {
            JSONObject errorJSON = new JSONObject();
            errorJSON.put("error", "数据错误,请重新签到");
            onServerError(errorJSON);
            return;
        }
        this.activity.signIn.setClickable(false);
        this.activity.updateSignInButton();
        this.activity.adapter.notifyDataSetChanged();
        EventReporter.logAndReportEvent("personcentre", "启动", "签到享特权-成功");
    }

    @Override
    public void handleErrorCode(JSONObject result) throws JSONException {
        super.handleErrorCode(result);
        this.activity.switchContentView(false);
        result.put("error", "网络错误,稍后重试");
        onServerError(result);
    }

    @Override
    public void onServerError(JSONObject errorJSON) throws JSONException {
        super.onServerError(errorJSON);
        this.activity.switchContentView(false);
        // The data-error text is written here, replacing any message the caller put under "error"
        // before the toast shows it.
        errorJSON.put("error", "数据错误,请重新签到");
        ToastUtil.showToast(errorJSON.optString("error"), ToastColors.redColor);
    }
}
