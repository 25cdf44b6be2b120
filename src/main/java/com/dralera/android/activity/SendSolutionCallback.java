/*
 * Handles the reply to posting a new answer. The returned solution is marked as own and put first
 * in the list, and the question's answer total is raised by one. The activity then shows either
 * the user's answer or the input again. Loading is hidden on every path.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SendSolutionCallback extends ApiResponseHandler {
    final AnswerQuestionActivity activity;

    SendSolutionCallback(AnswerQuestionActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    @Override
    public void onData(JSONObject jsonObject) throws JSONException {
        this.activity.resetInput();
        this.activity.resetPhotoIcon();
        this.activity.hideLoading();
        Gson gson = new Gson();
        // getJSONObject throws JSONException if "solution" is absent; by then the input has
        // already been reset.
        Comment solution = gson.fromJson(jsonObject.getJSONObject("solution").toString(), Comment.class);
        solution.setOwn(true);
        int totalCount = Integer.parseInt(this.activity.question.getSolutionsTotal());
        this.activity.question.setSolutionsTotal(String.valueOf(totalCount + 1));
        this.activity.solutions.add(0, solution);
        // A full refresh is used because inserting at index 0 shifts every later row.
        this.activity.adapter.notifyDataSetChanged();
        this.activity.selectedSolution = solution;
        // With a non-empty id, the button gets a listener that opens MySolutionActivity with this
        // solution; otherwise only the input is shown.
        if(!TextUtils.isEmpty(this.activity.selectedSolution.getSolutionId())) {
            this.activity.showMySolution();
            this.activity.btn_my_solution.setOnClickListener(new SentSolutionClickListener(this));
        } else {
            this.activity.showInput();
        }

    }

    @Override
    public void onStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
        this.activity.hideLoading();
        if(statusCode == 400 && jsonObject.optInt("error_code") == 1005) {
            this.activity.showDefaultToast("此问题不存在,可能已经被删除");
        } else {
            super.onStatusError(statusCode, jsonObject);
            this.activity.showDefaultToast("发送失败");
        }

    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        this.activity.showDefaultToast("网络请求失败");
        this.activity.hideLoading();
    }
}
