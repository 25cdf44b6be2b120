package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

/**
 * Hands the carousel response to the listener given to StreamLoader.load.
 */
class StreamLoadCallback extends ApiResponseHandler {
    final JsonResponseListener listener;

    StreamLoadCallback(JsonResponseListener listener, String logTag) {
        super(logTag);
        this.listener = listener;
    }

    @Override
    public void onData(JSONObject data) {
        listener.onResponse(data);
    }
}
