/*
 * Applies the server's reply to a delete started by AnswerDeleteDialogListener. On success it
 * removes the solution from the activity's list, resets the input area to normal mode and lowers
 * the question's solution count by one. On a status error or a network failure it hides the
 * loading state and shows a toast. Every path reaches the activity through the listener's target
 * field.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

import com.dralera.android.web.ApiResponseHandler;

class AnswerDeleteRequestHandler extends ApiResponseHandler {
    final AnswerDeleteDialogListener listener;

    AnswerDeleteRequestHandler(AnswerDeleteDialogListener answerDeleteDialogListener, String str) {
        super(str);
        this.listener = answerDeleteDialogListener;
    }

    @Override
    public void onData(JSONObject jsonObject) {
        Logger.logInfo(jsonObject.toString());
        this.listener.target.hideLoading();
        this.listener.target.solutions.remove(this.listener.position);
        // The removed range starts at position*2+1 and spans two rows, so position 3 removes rows
        // 7 and 8.
        this.listener.target.adapter.notifyItemRangeRemoved((this.listener.position * 2) + 1, 2);
        this.listener.target.showToast("删除成功");
        // Clears the selected answer and its edit picture and sets mode back to 0, then resets the
        // input text and the photo icon.
        this.listener.target.selectedSolution = null;
        this.listener.target.editPictureUrl = null;
        this.listener.target.showInput();
        this.listener.target.mode = 0;
        this.listener.target.et_input.setText("");
        this.listener.target.resetPhotoIcon();
        this.listener.target.showNormalMode();
        // The total is held as a string, so it is parsed and written back; "5" becomes "4". A
        // non-numeric total throws NumberFormatException here.
        int parseInt = Integer.parseInt(this.listener.target.question.getSolutionsTotal());
        this.listener.target.question.setSolutionsTotal(String.valueOf(parseInt - 1));
        this.listener.target.adapter.notifyItemRangeChanged(0, 2);
    }

    @Override
    public void onStatusError(int i, JSONObject jsonObject) throws JSONException {
        super.onStatusError(i, jsonObject);
        this.listener.target.hideLoading();
        // Only a 400 status with error_code 1005 gets the answer-not-found message; any other
        // status error gets the invalid-data toast.
        if (i == 400 && jsonObject.optInt("error_code") == 1005) {
            this.listener.target.showDefaultToast("此回答不存在,可能已经被删除");
        } else {
            this.listener.target.showDefaultToast("非法数据");
        }
    }

    @Override
    public void onFailureStatus(int i) {
        super.onFailureStatus(i);
        this.listener.target.hideLoading();
        this.listener.target.showDefaultToast("网络请求失败");
    }
}
