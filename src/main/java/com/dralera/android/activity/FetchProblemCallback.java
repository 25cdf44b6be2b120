/*
 * Handles the response to the problem request. On data it turns the "problem" object into a
 * Comment with Gson, marks whether the current user owns it, and refreshes the adapter. On a
 * status error or a network failure it stops the loading and refresh indicators and shows a red
 * toast.
 */
package com.dralera.android.activity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import unnamed.Logger;
import unnamed.ToastColors;
import unnamed.ToastUtil;

class FetchProblemCallback extends ApiResponseHandler {
  final AnswerQuestionActivity activity;

  FetchProblemCallback(AnswerQuestionActivity activity, String msgTag) {
    super(msgTag);
    this.activity = activity;
  }

  @Override public void onData(JSONObject root) {
    activity.hideLoading();
    activity.hideRefresh();
    Logger.logInfo("fetchProblem:" + root.toString());

    JSONObject problem = root.optJSONObject("problem");

    Gson gson = new Gson();
    // Gson parses the JSON text into a new Comment that replaces the activity's question. The
    // owner flag is then set from the "usercode" field, because it comes from a check against the
    // current user.
    activity.question = gson.fromJson(problem.toString(), Comment.class);
    activity.question.setOwn(activity.isCurrentUser(problem.optString("usercode")));

    // The whole adapter is refreshed, since the question is shown through it.
    activity.adapter.notifyDataSetChanged();
  }

  /**
   * Each error path hides both indicators so none is left spinning. The base handler is called
   * first.
   */
  @Override public void onStatusError(int statusCode, JSONObject root) throws JSONException {
    super.onStatusError(statusCode, root);
    activity.hideRefresh();
    activity.hideLoading();
    ToastUtil.showToast("非法数据", ToastColors.redColor);

  }

  @Override public void onFailureStatus(int statusCode) {
    super.onFailureStatus(statusCode);
    activity.hideRefresh();
    activity.hideLoading();
    ToastUtil.showToast("网络中断", ToastColors.redColor);

  }
}
