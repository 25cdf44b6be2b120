package unnamed;

import android.os.Bundle;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the messages of a /message/get reply and tells the callback through "success-flag": 0
 * when the reply was stored, -200 when the server refused it or its data was bad, -1 when no reply
 * came (the lists' network error).
 */
final class MessageFetchHandler extends ApiResponseHandler {
	final ResultCallback callback;

	MessageFetchHandler(String tag, ResultCallback callback) {
		super(tag);
		this.callback = callback;
	}

	@Override
	public void onData(JSONObject data) throws JSONException {
		JSONArray messages = data.getJSONArray("messages");
		for (int i = 0; i < messages.length(); i++) {
			try {
				JSONObject message = messages.getJSONObject(i);
				JSONObject content = message.getJSONObject("content");
				// The content timestamp wins over the outer one, as in the pulse pull.
				long timestamp = content.has("timestamp") ? content.getLong("timestamp") : message.getLong("timestamp");
				CommunityApi.saveMessage(message.getString("id"), message.getString("type"), timestamp, content.toString());
			} catch (JSONException e) {
				// a bad entry is skipped, the others are still stored
				EventReporter.logException("[MessageProxy]", e);
			}
		}
		notifyResult(0);
	}

	@Override
	public void onParseError(JSONObject data, Exception e) {
		notifyResult(-200);
	}

	@Override
	public void onStatusError(int status, JSONObject data) throws JSONException {
		super.onStatusError(status, data);
		notifyResult(-200);
	}

	@Override
	public void onFailureStatus(int status) {
		super.onFailureStatus(status);
		notifyResult(-1);
	}

	private void notifyResult(int flag) {
		if (callback != null) {
			Bundle result = new Bundle();
			result.putInt("success-flag", flag);
			callback.transform(result);
		}
	}
}
