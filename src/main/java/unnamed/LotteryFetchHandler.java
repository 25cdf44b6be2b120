package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Caches the lottery of the reply, {"lottery": {"lottery_id", "content", "status"}}. A reply
 * without one leaves the cache as it is.
 */
final class LotteryFetchHandler extends ApiResponseHandler {

	LotteryFetchHandler(String tag) {
		super(tag);
	}

	@Override
	public void onData(JSONObject data) {
		JSONObject lottery = data.optJSONObject("lottery");
		if (lottery != null) {
			HashStorage.putHash(LotteryManager.LOTTERY_KEY, lottery.toString());
			Logger.logInfo("[LotteryManager]", "lottery cached: " + lottery.toString());
		}
	}
}
