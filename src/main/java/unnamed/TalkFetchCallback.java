/*
 * Handles the /users/talk response: stores the talks, resets the pick offset to 0, stores the
 * articles when present, and clears TalkProxy's fetch guard.
 */
package unnamed;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TalkFetchCallback extends ApiResponseHandler {

	TalkFetchCallback(String shortUrl) {
		super(shortUrl);
	}

	@Override
	public void onData(JSONObject data) throws JSONException {
		JSONArray content = null;
		// A missing talks array throws here, so nothing is stored and the guard is not cleared.
		content = data.getJSONArray("talks");
		Log.d("[TalkProxy]", "get talks:  " + content.length());
		HashStorage.putHash("mobile_talk_content", content.toString());
		HashStorage.putHash("mobile_talk_offset", Integer.toString(0));
		if (data.has("articles")) {
			content = data.getJSONArray("articles");
			Log.d("[TalkProxy]", "get articles:  " + content.length());
			HashStorage.putHash("mobile_article_content", content.toString());
		}
		
		TalkProxy.fetchGuard.clear("[TalkProxy]");
	}

}
