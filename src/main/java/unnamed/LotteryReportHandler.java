package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Only logs the server's answer to a lottery status report.
 */
final class LotteryReportHandler extends ApiResponseHandler {

	LotteryReportHandler(String tag) {
		super(tag);
	}

	@Override
	public void onData(JSONObject data) {
		Logger.logInfo("[LotteryManager]", "status reported: " + data.toString());
	}
}
