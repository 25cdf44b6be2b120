/*
 * Handles the response that loads one solution and its comments into MySolutionActivity. onData
 * reads the solution object, binds it to the screen, then reads the comments array and attaches it
 * to that solution. Status errors and network failures first run the base handling, then show a
 * toast on the activity.
 */
package com.dralera.android.activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dralera.android.entity.Comment;
import com.dralera.android.view.CommentListView;
import com.dralera.android.web.ApiResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class MySolutionCommentsLoadHandler extends ApiResponseHandler {
	final MySolutionActivity activity;

	MySolutionCommentsLoadHandler(MySolutionActivity activity, String url) {
		super(url);
		this.activity = activity;
	}

	@Override
	public void onData(JSONObject response) throws JSONException {
		Logger.logInfo(response.toString());
		JSONObject solutionJson = response.getJSONObject("solution");
		JSONArray commentsJson = response.getJSONArray("comments");
		// Only fields marked @Expose in Comment are filled, both for the solution and for each
		// comment.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		activity.solution = gson.fromJson(solutionJson.toString(), Comment.class);
		this.activity.bindSolution();
		Type listType = (new MySolutionCommentListTypeToken(this)).getType();
		ArrayList comments = (ArrayList)gson.fromJson(commentsJson.toString(), listType);
		this.activity.solution.setComments(comments);
		// An empty comments array adds no CommentListView, so the content layout shows only the
		// bound solution.
		if(this.activity.solution.getComments().size() > 0) {
			this.activity.commentView = new CommentListView(this.activity);
			this.activity.commentView.setComments(this.activity.solution);
			this.activity.ll_content.addView(this.activity.commentView);
		}

	}

	@Override
	public void onStatusError(int status, JSONObject errorResponse) throws JSONException {
		super.onStatusError(status, errorResponse);
		// Only status 400 with error_code 1001 gets the specific message. Any other status or code
		// gets the generic one, including a missing code, where optInt gives 0.
		if(status == 400 && errorResponse.optInt("error_code") == 1001) {
			this.activity.showDefaultToast("此评论不存在,可能已经被删除");
		}
		else {
			this.activity.showDefaultToast("非法数据");
		}

	}

	@Override
	public void onFailureStatus(int status) {
		super.onFailureStatus(status);
		this.activity.showDefaultToast("网络中断");
	}
}
