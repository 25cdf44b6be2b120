/*
 * Handles the reply to editing the user's solution. On success it replaces the solution at the
 * fragment's solutionIndex with the returned one and redraws its row. It then clears the input,
 * picture and keyboard and shows the updated solution. Errors and network failures show toasts.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import unnamed.ToastColors;

class UpdateSolutionCallback extends ApiResponseHandler {
    final AnswerExperienceFragment fragment;

    UpdateSolutionCallback(AnswerExperienceFragment fragment, String tag){
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onData(JSONObject response) throws JSONException {
        fragment.showToast("修改成功", ToastColors.blueColor);

        Comment solution = new Gson().fromJson(response.getJSONObject("solution").toString(), Comment.class);
        // solutionIndex must still point at the edited solution. The set call replaces it in
        // place, so the list size does not change.
        fragment.solutions.set(fragment.solutionIndex, solution);

        // Solution i's first row is i*2+1, so index 2 redraws row 5.
        fragment.answerAdapter.notifyItemChanged(fragment.solutionIndex * 2 + 1);
        fragment.resetInput();
        fragment.resetPictureThumb();
        fragment.hideKeyboard();
        fragment.showMySolution();
        // mySolution is taken from the response, and inputMode returns to 0 after the edit.
        fragment.mySolution = solution;
        fragment.inputMode = 0;
        if (fragment.mySolution != null) {
            fragment.showMySolution();
        }
    }

    @Override
    public void onStatusError(int statusCode, JSONObject response) throws JSONException {
        // Unlike the delete and post handlers, this one treats error code 1004 with status 400 as
        // the missing-solution case.
        if (statusCode == 400 && response.optInt("error_code") == 1004) {
            fragment.showToast("此回答不存在,可能已经被删除", ToastColors.redColor);
        } else {
            super.onStatusError(statusCode,response);
            fragment.showToast("非法数据", ToastColors.redColor);
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        fragment.showToast("网络中断", ToastColors.redColor);
    }
}
