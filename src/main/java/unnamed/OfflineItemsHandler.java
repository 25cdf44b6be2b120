/*
 * Handles the /exer/gaopin reply for one offline_items row. onData writes the question id array
 * and its count into the row, then hands the ids to QuestionLoader, whose OfflineQuestionsCallback
 * sets the row ready or failed. An empty array and the three error callbacks set the row failed
 * straight away.
 */
package unnamed;

import android.content.ContentValues;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the question ids of an offline set and loads the questions with their pictures; the set
 * is ready once they are loaded.
 */
final class OfflineItemsHandler extends ApiResponseHandler {
	final long taskId;
	final String kemuName;

	OfflineItemsHandler(String tag, long taskId, String kemuName) {
		super(tag);
		this.taskId = taskId;
		this.kemuName = kemuName;
	}

	@Override
	public void onData(JSONObject data) throws JSONException {
		JSONArray questions = data.getJSONObject("results").getJSONArray("questions");
		// An empty set leaves nothing to practise, so the row is failed without storing any items.
		if (questions.length() == 0) {
			Logger.logError("[OfflineTaskProxy]", "empty questions for offline task " + taskId);
			OfflineTaskProxy.setStatus(taskId, OfflineTaskProxy.STATUS_FAILED);
			return;
		}
		ContentValues values = new ContentValues();
		values.put("items", questions.toString());
		values.put("expnum", questions.length());
		// items and expnum are written before loading starts; the status stays 0 (downloading)
		// until the loader's callback sets it.
		OfflineTaskProxy.updateTask(taskId, values);
		// true: the pictures of the questions are cached too
		QuestionLoader.loadQuestionsFiltered(questions, kemuName, new OfflineQuestionsCallback(taskId), true);
	}

	@Override
	public void onParseError(JSONObject data, Exception e) {
		OfflineTaskProxy.setStatus(taskId, OfflineTaskProxy.STATUS_FAILED);
	}

	@Override
	public void onStatusError(int status, JSONObject data) throws JSONException {
		super.onStatusError(status, data);
		OfflineTaskProxy.setStatus(taskId, OfflineTaskProxy.STATUS_FAILED);
	}

	@Override
	public void onFailureStatus(int status) {
		super.onFailureStatus(status);
		OfflineTaskProxy.setStatus(taskId, OfflineTaskProxy.STATUS_FAILED);
	}
}
