/*
 * Response handler for the error-report request; a successful reply is only logged, and the tag
 * given at construction goes to the base handler.
 */
package unnamed;

import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

class PicUploadCallback extends ApiResponseHandler {

	final ExerciseActivity2 activity;
	
	PicUploadCallback(ExerciseActivity2 activity, String tag) {
		super(tag);
		this.activity = activity;
	}

	@Override
	public void onData(JSONObject data) {
		Logger.logInfo("sendPic2Server", "upload has success");
	}
}
