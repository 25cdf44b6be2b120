/*
 * Handles the reply to pushTarget by logging its status; the error overrides only defer to
 * ApiResponseHandler.
 */
package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class UserTargetHandler extends ApiResponseHandler {
		UserTargetHandler(final String tag) {
			super(tag);
		}
		
		@Override
		public void onData(JSONObject data) throws JSONException {
			// A reply without a status key makes getInt throw JSONException out of onData.
			Logger.logDebug("status:" + data.getInt("status"));
		}

		@Override
		public void handleErrorCode(JSONObject data) throws JSONException  {
			super.handleErrorCode(data);
		}
		
		@Override
		public void onServerError(JSONObject data) throws JSONException {
			super.onServerError(data);
		}
		
	}
