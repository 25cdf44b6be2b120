/*
 * Handles the response to a solutions page request started at index. On data it merges the
 * solutions array at that index, parses the user's own solution, and switches between the
 * my-solution button and the input. All three paths clear loadingSolutions, so
 * AnswerScrollListener can ask for the next page.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.Logger;

class FetchSolutionCallback extends ApiResponseHandler {
  final AnswerQuestionActivity activity;
  final int index;

  FetchSolutionCallback(AnswerQuestionActivity activity, String msgTag, int index) {
    super(msgTag);
    this.activity = activity;
    this.index = index;
  }

  @Override public void onData(JSONObject root) throws JSONException {
    Logger.logInfo(root.toString());
    activity.hideRefresh();
    activity.hideLoading();
    activity.loadingSolutions = false;

    // The index is the one the request was made with, so the page lands where the scroll listener
    // asked.
    activity.handleSolutionsResponse(root.getJSONArray("solutions"), index);
    // The parsed own solution also supplies editPictureUrl. An empty solution id means the user
    // has not answered yet.
    activity.selectedSolution = activity.parseMySolution(root);
    activity.editPictureUrl = activity.selectedSolution.getImgUrl();
    if (!TextUtils.isEmpty(activity.selectedSolution.getSolutionId())) {
      activity.showMySolution();
      // The button gets its listener only here, once an own solution exists.
      activity.btn_my_solution.setOnClickListener(new MySolutionClickListener(this));
    } else {
      activity.showInput();
    }
  }

  @Override public void onStatusError(int statusCode, JSONObject root) throws JSONException {
    super.onStatusError(statusCode, root);
    activity.hideRefresh();
    activity.hideLoading();
    activity.loadingSolutions = false;
    // A 400 status with error_code 1001 shows "此回答不存在,可能已经被删除". Any other code, including 0 from
    // optInt when the key is missing, shows the generic "数据错误".
    if (statusCode ==  400 ) {
      int errorCode = root.optInt("error_code");
      if (errorCode == 1001) {
        activity.showDefaultToast("此回答不存在,可能已经被删除");
      } else {
        activity.showDefaultToast("数据错误");
      }
    } else {
      activity.showDefaultToast("数据错误");
    }
  }

  /**
   * A network failure also clears loadingSolutions, so a later scroll can retry.
   */
  @Override public void onFailureStatus(int statusCode) {
    super.onFailureStatus(statusCode);
    activity.hideRefresh();
    activity.hideLoading();
    activity.loadingSolutions = false;
    activity.showDefaultToast("网络中断");
  }
}
