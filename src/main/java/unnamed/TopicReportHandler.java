package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Marks the reported topics as accepted, unless they changed while the request ran.
 */
final class TopicReportHandler extends ApiResponseHandler {
	final String reported;

	TopicReportHandler(String tag, String reported) {
		super(tag);
		this.reported = reported;
	}

	@Override
	public void onData(JSONObject data) {
		synchronized (TopicManager.class) {
			if (reported.equals(TopicManager.getTopics().toString())) {
				HashStorage.putHash(TopicManager.SYNCED_KEY, "1");
			}
		}
	}
}
