/*
 * Handles the reply to a request for one page of the question list. The page value given at
 * construction is handed to handleProblemList together with the "problems" array. Status and
 * network errors leave the loading dialog in a failure state.
 */
package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class LoadQuestionsCallback extends ApiResponseHandler {

    final AskQuestionActivity activity;
    final LoadingDialog dialog;
    final int page;

    LoadQuestionsCallback(AskQuestionActivity activity, String url,
                          LoadingDialog dialog, int page) {
        super(url);
        this.activity = activity;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public void onData(JSONObject json) throws JSONException {
        dialog.complete("获取成功");
        Logger.logInfo(json.toString());
        // getJSONArray throws JSONException if "problems" is missing; the exception leaves onData
        // before handleProblemList runs.
        activity.handleProblemList(json.getJSONArray("problems"), page);
    }

    @Override
    public void onStatusError(int statusCode, JSONObject json)
            throws JSONException {
        // Here the superclass handler runs for every status error, including the 400/1001 case,
        // before the dialog is updated.
        super.onStatusError(statusCode, json);
        if (statusCode == 400 && json.optInt("error_code") == 1001) {//题目已经删除的情况
            activity.showDefaultToast("提问不存在,可能已经被删除");
            dialog.showFailure();
        } else {
            dialog.fail("数据错误");
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        dialog.fail("网络中断");
    }
}
