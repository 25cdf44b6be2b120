/*
 * Receives the reply-group response that CommunityItemClickListener requested and opens the answer
 * screen for a tapped reply notification. The server's problem object supplies the problem id,
 * which is copied into the prepared answer before the answer is passed as a serializable extra.
 * The type chooses the screen. Error statuses and network failures show an error toast after the
 * base handler has run.
 */
package com.dralera.android.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.GsonBuilder;
import com.dralera.android.activity.AnswerExperienceActivity;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtil;
import unnamed.Logger;

class GroupFetchHandler extends ApiResponseHandler {
    final CommunityItemClickListener outer;
    final Comment answer;
    final String type;

    GroupFetchHandler(CommunityItemClickListener outer, String tag, Comment answer, String type) {
        super(tag);
        this.outer = outer;
        this.answer = answer;
        this.type = type;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        Logger.logInfo(data.toString());
        JSONObject problem = data.getJSONObject("problem");
        // Only fields marked with @Expose are read from the problem JSON. A missing "problem" key
        // makes getJSONObject throw JSONException before any screen opens.
        Comment p = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(problem.toString(), Comment.class);
        answer.setProblemId(p.getProblemId());
        Bundle bundle = new Bundle();
        // "timu" goes to the question-answer screen under the "qtime" key, and everything else
        // goes to the experience screen.
        if ("timu".equals(type)) {
            bundle.putSerializable("qtime", answer);
            Intent intent = new Intent(outer.context, AnswerQuestionActivity.class);
            intent.putExtras(bundle);
            outer.context.startActivity(intent);
        } else {
            bundle.putSerializable("q-answer-tag", answer);
            Intent intent = new Intent(outer.context, AnswerExperienceActivity.class);
            intent.putExtras(bundle);
            outer.context.startActivity(intent);

        }
    }

    @Override
    public void onStatusError(int statusCode, JSONObject content) throws JSONException {
        super.onStatusError(statusCode, content);
        // Status 400 with error code 1001 means the comment no longer exists. Every other error
        // status shows a generic invalid-data toast.
        if (statusCode == 400 && content.optInt("error_code") == 1001) {
            ToastUtil.showErrorToast("此评论不存在,可能已经被删除");
        } else {
            ToastUtil.showErrorToast("非法数据");
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        ToastUtil.showErrorToast("网络中断");
    }
}
