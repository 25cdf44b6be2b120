/*
 * Handles the server's reply to an accept-answer request, reaching the answer fragment through the
 * chain acceptListener.acceptClick.fragment. On success it marks the chosen solution accepted,
 * moves it to the front of the list, copies the problem's new status, flags the problem as solved
 * and redraws the list. On errors it hides the loading indicator and shows a toast.
 */
package com.dralera.android.fragment;

import com.dralera.android.web.ApiResponseHandler;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastColors;

class AcceptAnswerCallback extends ApiResponseHandler {

    private final AcceptAnswerDialogListener acceptListener;

    AcceptAnswerCallback(AcceptAnswerDialogListener acceptListener, String url) {
        super(url);
        this.acceptListener = acceptListener;
    }

    @Override
    public void onData(JSONObject object) throws JSONException {
        acceptListener.acceptClick.fragment.showToast("采纳成功", ToastColors.blueColor);
        acceptListener.acceptClick.fragment.hideLoading();
        Logger.logInfo(object.toString());
        JSONObject obj = object.getJSONObject("solution");
        JSONObject problemObj = obj.getJSONObject("problem");
        JSONObject replyObj = obj.getJSONObject("solution");
        // The accepted flag is set on the item at the clicked position before the swap below;
        // swapping first would write it onto whatever element was at index 0.
        acceptListener.acceptClick.fragment.solutions.get(acceptListener.acceptClick.position)
                .setAccepted(replyObj.optInt("accepted", 0));
        // The two entries trade places rather than the rest shifting down, e.g. position 3 and
        // index 0 are exchanged and the items between keep their order.
        Collections.swap(acceptListener.acceptClick.fragment.solutions, acceptListener.acceptClick.position, 0);
        acceptListener.acceptClick.fragment.problem.setStatus(problemObj.optInt("status", 0));
        // isSolved is read by the scroll listener to choose the offset for loading more solutions.
        acceptListener.acceptClick.fragment.isSolved = true;
        acceptListener.acceptClick.fragment.answerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStatusError(int statusCode, JSONObject response) throws JSONException {
        acceptListener.acceptClick.fragment.hideLoading();
        // Only status 400 with error code 1005 gets the "answer no longer exists" toast; any other
        // error goes to the base handling and then a generic toast.
        if (statusCode == 400 && response.optInt("error_code") == 1005) {
            acceptListener.acceptClick.fragment.showToast("此回答不存在,可能已经被删除", ToastColors.redColor);
        } else {
            super.onStatusError(statusCode, response);
            acceptListener.acceptClick.fragment.showToast("非法数据", ToastColors.redColor);
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        acceptListener.acceptClick.fragment.showToast("网络中断", ToastColors.redColor);
        acceptListener.acceptClick.fragment.hideLoading();
    }
}
