/*
 * Turns a batch of next question ids into a JavaScript URL for the exercise web view. Local items
 * are recorded and used after dropping nulls; otherwise five ids are fetched through ItemProxy and
 * the actual count is recorded. The URL is loaded by a posted LoadNextUrlRunnable, and errors are
 * posted as a QuestionIdErrorRunnable.
 */
package com.dralera.android.fragment;

import org.json.JSONArray;

import unnamed.ItemListener;
import unnamed.JsonArrayUtils;
import unnamed.Logger;
import unnamed.ItemProxy;
import unnamed.QuestionJsonHelper;

class NextQuestionIdsCallback implements ItemListener {
	final ExerciseWebFragment fragment;

	NextQuestionIdsCallback(ExerciseWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItems(boolean flag, JSONArray items) {
		JSONArray arrayNew = null;
		if (flag) {
			final int _SIZE = 5;
			// The local branch records a fixed count of 5, whatever the number of items.
			ItemProxy.recordWithCount(fragment.pageSubject, fragment.moduleName, fragment.taskType,
								fragment.subtype, _SIZE);
			arrayNew = JsonArrayUtils.removeNulls(items);
			Logger.logDebug("本地获取，arrayNew = " + arrayNew.toString());
		} else {
			arrayNew = ItemProxy.fetchJson(fragment.pageSubject, fragment.moduleName, fragment.taskType,
								 fragment.subtype, 5);
			if (arrayNew != null) {
				ItemProxy.recordWithCount(fragment.pageSubject, fragment.moduleName, fragment.taskType,
									fragment.subtype, arrayNew.length());
				Logger.logDebug("网络回调获取，arrayNew = " + arrayNew.toString());
			}
		}
		// A null batch ends here with a toast and a log entry; no URL is posted.
		if (arrayNew == null) {
			fragment.showShortToast("网络请求失败");
			Logger.logError("get qids error,arrayNew = null");
			return;
		}
		String getNextQuestionIds = QuestionJsonHelper.buildQuestionIdsJs(arrayNew);
		Logger.logDebug("获取成功！  size =  " + arrayNew.length() + "   getNextQuestionIds = " + arrayNew.toString());
		Runnable task = new LoadNextUrlRunnable(this, getNextQuestionIds);
		fragment.postRunnable(task);
	}

	@Override
	public void onError(int code, String msg) {
		Runnable task = new QuestionIdErrorRunnable(this, code, msg);
		fragment.postRunnable(task);
	}
}
