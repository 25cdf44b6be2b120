/*
 * Handles the server's reply to deleting the user's own solution. On success it removes the
 * solution from the list along with its two adapter rows, restores an empty input view and lowers
 * the problem's solution count. Each outcome it overrides also hides the loading indicator shown
 * by the confirm listener.
 */
package com.dralera.android.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.Logger;
import unnamed.ToastColors;

class DeleteSolutionCallback extends ApiResponseHandler {
    final DeleteSolutionConfirmListener parent;

    DeleteSolutionCallback(DeleteSolutionConfirmListener parent, String tag){
        super(tag);
        this.parent = parent;
    }

    @Override
    public void onData(JSONObject response)
    {
        Logger.logInfo(response.toString());
        parent.fragment.hideLoading();
        parent.fragment.solutions.remove(parent.position);
        // Solution i takes rows i*2+1 and i*2+2. For i = 1, rows 3 and 4 are removed, then row 3
        // is redrawn, since it now holds the next solution's first row.
        parent.fragment.answerAdapter.notifyItemRangeRemoved(parent.position * 2 + 1, 2);
        parent.fragment.answerAdapter.notifyItemChanged(parent.position * 2 + 1);
        parent.fragment.showToast("删除成功", ToastColors.blueColor);

        // With the solution gone, the input view returns with cleared text and picture; mySolution
        // is cleared and inputMode is reset to 0.
        parent.fragment.showInputView();
        parent.fragment.mySolution = null;
        parent.fragment.inputMode = 0;
        parent.fragment.et_input.setText("");
        parent.fragment.resetPictureThumb();
        parent.fragment.applyDisplayMode();

        // The count is stored as a string, so "3" becomes "2". Rows 0 and 1 are then redrawn.
        int solutionTotal = Integer.parseInt(parent.fragment.problem.getSolutionsTotal());
        parent.fragment.problem.setSolutionsTotal(String.valueOf(solutionTotal - 1));
        parent.fragment.answerAdapter.notifyItemRangeChanged(0, 2);
    }
    @Override
    public void onStatusError(int statusCode, JSONObject response) throws JSONException{
        parent.fragment.hideLoading();
        // Status 400 with error code 1005 gets its own toast and skips the base handling.
        if (statusCode == 400 && response.optInt("error_code") == 1005) {
            parent.fragment.showToast("此回答不存在,可能已经被删除", ToastColors.redColor);
        } else {
            super.onStatusError(statusCode,response);
            parent.fragment.showToast("非法数据", ToastColors.redColor);
        }
    }

    @Override
    public void onFailureStatus(int statusCode)
    {
        super.onFailureStatus(statusCode);
        parent.fragment.hideLoading();
        parent.fragment.showToast("网络中断", ToastColors.redColor);
    }
}
