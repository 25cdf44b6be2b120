/*
 * Turns the fetched problem JSON into a Comment on the fragment, marks whether the current user
 * owns it, redraws the first list item and hides the loading indicator.
 */
package com.dralera.android.fragment;

import com.google.gson.Gson;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.UserInfo2;

class AnswerExperienceProblemCallback extends ApiResponseHandler {

    private final AnswerExperienceFragment fragment;

    AnswerExperienceProblemCallback(AnswerExperienceFragment fragment, String url) {
        super(url);
        this.fragment = fragment;
    }

    @Override
    public void onData(JSONObject object) {
        Logger.logInfo("fetchProblem:" + object.toString());
        JSONObject problemObject = object.optJSONObject("problem");
        Gson gson = new Gson();
        fragment.problem = gson.fromJson(problemObject.toString(), Comment.class);
        // Ownership compares the logged-in user code with the problem's usercode field.
        fragment.problem.setOwn(UserInfo2.equalsSafe(UserInfo2.getUserCode(),
                problemObject.optString("usercode")));
        // Only item 0 is redrawn; the answer rows are left as they are.
        fragment.answerAdapter.notifyItemChanged(0);
        fragment.hideLoading();
    }

}
