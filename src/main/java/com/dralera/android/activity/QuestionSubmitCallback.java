/*
 * Handles the server response to submitting a question from the edit screen. On data it confirms
 * with a toast, ends the loading state, saves questionId as the last tag, and finishes the
 * activity. Status and network failures end the loading state and show an error toast, after the
 * base handler has run first.
 */
package com.dralera.android.activity;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.AppSettings;

class QuestionSubmitCallback extends ApiResponseHandler {
    final EditActivity activity;
    final String questionId;

    QuestionSubmitCallback(EditActivity activity, String success, String questionId) {
        super(success);
        this.activity = activity;
        this.questionId = questionId;
    }

    @Override
    public void onData(JSONObject jo) {
        Logger.logInfo(jo.toString());
        activity.showToast("提问成功");

        activity.showLoading(false);

        // Saved only on success, so a failed submission does not change the stored last tag.
        AppSettings.setLastTag(questionId);
        activity.finish();
    }

    @Override
    public void onStatusError(int statusCode, JSONObject jo) throws JSONException {
        super.onStatusError(statusCode, jo);
        activity.showLoading(false);
        // Only status 400 with error_code 1005 gets the missing-question message. Every other
        // status error shows the generic invalid-data message.
        if (statusCode == 400 && jo.optInt("error_code") == 1005) {
            activity.showDefaultToast("此问题不存在,可能已经被删除");
        } else {
            activity.showDefaultToast("非法数据");
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        activity.showDefaultToast("网络中断");
        activity.showLoading(false);
    }
}
