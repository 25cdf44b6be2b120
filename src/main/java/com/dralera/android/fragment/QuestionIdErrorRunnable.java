/*
 * Reports a failed question id fetch to the page, as a code-and-msg JSON string passed to
 * getNativeQuestionID, and to the user, by dismissing loading and showing a toast; the page call
 * is skipped when the web view is null.
 */
package com.dralera.android.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

class QuestionIdErrorRunnable implements Runnable {
	final NextQuestionIdsCallback owner;
	final int code;
	final String msg;

	QuestionIdErrorRunnable(NextQuestionIdsCallback owner, int code, String msg) {
		this.owner = owner;
		this.code = code;
		this.msg = msg;
	}

	@Override
	public void run() {
		String str = null;

		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// escape for the single-quoted JavaScript string literal
		String jsonText = json.toString().replace("\\", "\\\\").replace("'", "\\'");
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again; e.g. it's becomes it\'s.
		str = "javascript:getNativeQuestionID('" + jsonText + "')";
		if (owner.fragment.mWebView != null) {
			owner.fragment.mWebView.loadUrl(str);
			Logger.logDebug("获取失败！ urlString = " + str);
		}
		owner.fragment.dismissLoading();
		owner.fragment.showShortToast("网络请求失败");
		Logger.logError("onError = " + msg);
	}
}
