/*
 * Finishes a question delete. On success it removes the item from the shared question list and
 * refreshes the adapter; otherwise it reports the failure on the loading dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class DeleteProblemCallback extends ApiResponseHandler {

    final DeleteConfirmListener parent;
    final LoadingDialog view;

    DeleteProblemCallback(DeleteConfirmListener parent, String url, LoadingDialog view) {
        super(url);
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onData(JSONObject data) {
        view.complete("删除成功");
        Logger.logInfo(data.toString());
        // The position was captured when the row was bound, so it indexes the list as it was at
        // that moment.
        AskQuestionActivity.askAndAnswers.remove(parent.listener.position);
        parent.listener.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onStatusError(int status, JSONObject error) throws JSONException {
        // Status 400 with error_code 1005 is reported as a toast saying the question no longer
        // exists, not as the generic failure. All other status errors go to the base handler.
        if (status == 400 && error.optInt("error_code") == 1005) {
            parent.listener.activity.showDefaultToast("此提问不存在,可能已经被删除");
            view.showFailure();
        } else {
            super.onStatusError(status, error);
            view.fail("非法数据");
        }
    }

    @Override
    public void onFailureStatus(int status) {
        super.onFailureStatus(status);
        view.fail("网络中断");
    }

}
