package unnamed;

import com.dralera.android.web.ApiClient;
import com.loopj.android.http.RequestParams;

/**
 * Loads the study-tab carousel ("messages" of Stream items) for the current stage.
 */
public class StreamLoader {

    /**
     * The listener is called only when the server answers with status 200; failures are logged by
     * the response handler and leave the listener uncalled.
     */
    public static void load(JsonResponseListener listener) {
        RequestParams params = new RequestParams();
        params.put("stage", AppSettings.getStage());
        ApiClient.getCdn("/message/streams", params, new StreamLoadCallback(listener, "[StreamLoader](/message/streams)"));
    }
}
