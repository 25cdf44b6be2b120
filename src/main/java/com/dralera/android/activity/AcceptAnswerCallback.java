/*
 * Handles the server reply to accepting an answer, reaching the answer screen's activity through
 * outer.parent, which supplies both the activity and the list position of the accepted answer. On
 * success it marks that answer accepted, moves it to the front of the list, copies the returned
 * problem status onto the question and redraws the list. Every outcome hides the loading
 * indicator.
 */
package com.dralera.android.activity;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.Logger;

class AcceptAnswerCallback extends ApiResponseHandler {
	final AcceptConfirmListener outer;

	AcceptAnswerCallback(AcceptConfirmListener parent,String url) {
		super(url);
		this.outer = parent;
	}

	@Override
	public void onData(JSONObject json) throws JSONException {
		outer.parent.activity.showToast("采纳成功");
		outer.parent.activity.hideLoading();
		Logger.logInfo(json.toString());
		// The reply nests a "problem" object and a "solution" object under "solution";
		// getJSONObject throws JSONException if either is missing.
		JSONObject problemSolution = json.getJSONObject("solution");
		JSONObject problem = problemSolution.getJSONObject("problem");
		JSONObject solution = problemSolution.getJSONObject("solution");
		outer.parent.activity.solutions.get(outer.parent.position).setAccepted(solution.optInt("accepted", 0));
		// The accepted flag is set before the swap because position points to the accepted answer
		// only until then. Example: with position 3, entries 3 and 0 trade places, so the former
		// first answer ends up at 3.
		Collections.swap(outer.parent.activity.solutions, outer.parent.position, 0);
		outer.parent.activity.question.setStatus(problem.optInt("status", 0));
		outer.parent.activity.hasAcceptedAnswer = true;
		outer.parent.activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onStatusError(int statusCode,JSONObject result) throws JSONException
	{
		// A 400 with error code 1005 gets only its own toast; every other status error runs the
		// superclass handler first.
		if(statusCode == 400 && result.optInt("error_code") == 1005){
			outer.parent.activity.showDefaultToast("此回答不存在,可能已经被删除");
		}
		else{
			super.onStatusError(statusCode,result);
			outer.parent.activity.showDefaultToast("非法数据");
		}
		outer.parent.activity.hideLoading();
	}
	
	@Override
	public void onFailureStatus(int statusCode)
	{
		super.onFailureStatus(statusCode);
		outer.parent.activity.showDefaultToast("网络请求失败");
		outer.parent.activity.hideLoading();
	}
}
