/*
 * Handles the reply to posting a new solution. On success it clears the input and picture, parses
 * the returned solution and puts it at the top of the list. It also raises the problem's solution
 * count and shows either the user's solution or the input again. Each outcome it overrides hides
 * the loading indicator.
 */
package com.dralera.android.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import unnamed.ToastColors;

class PostSolutionCallback extends ApiResponseHandler {
    final AnswerExperienceFragment fragment;

    PostSolutionCallback(AnswerExperienceFragment fragment, String tag){
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onData(JSONObject response) throws JSONException {
        fragment.hideLoading();
        fragment.resetInput();
        fragment.resetPictureThumb();
        Comment solution = new Gson().fromJson(response.getJSONObject("solution").toString(), Comment.class);
        solution.setOwn(true);
        int solutionTotal = Integer.parseInt(fragment.problem.getSolutionsTotal());
        // The string count goes up by one, for example from "4" to "5". A full redraw follows
        // because inserting at index 0 shifts every solution's rows.
        fragment.problem.setSolutionsTotal(String.valueOf(solutionTotal + 1));
        fragment.solutions.add(0, solution);
        fragment.answerAdapter.notifyDataSetChanged();
        fragment.mySolution = solution;
        // A solution with an empty id leaves the input view showing. Otherwise the my-solution
        // button is wired to open it via PostedSolutionClickListener.
        if (TextUtils.isEmpty(fragment.mySolution.getSolutionId())) {
            fragment.showInputView();
        } else {
            fragment.showMySolution();
            fragment.btn_my_solution.setOnClickListener(new PostedSolutionClickListener(this));
        }
    }

    @Override
    public void onStatusError(int statusCode, JSONObject response) throws JSONException {
        if (statusCode == 400 && response.optInt("error_code") == 1005) {
            fragment.showToast("此问题不存在,可能已经被删除", ToastColors.redColor);
        } else {
            super.onStatusError(statusCode,response);
        }
        fragment.hideLoading();
    }

    @Override
    public void onFailureStatus(int restStatus){
        super.onFailureStatus(restStatus);
        fragment.hideLoading();
    }
}
