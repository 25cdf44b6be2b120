/*
 * Logs the user-state response and passes it to UserStateSync.applyUserState; fetchTarget uses
 * this handler.
 */
package unnamed;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class UserStateHandler extends ApiResponseHandler {

	UserStateHandler(final String tag) {
		super(tag);
	}

	@Override
	public void onData(JSONObject data) {

		Log.i("[UserStateProxy]", data.toString());
		UserStateSync.applyUserState(data);
	}
}
