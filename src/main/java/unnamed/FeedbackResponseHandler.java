/*
 * Accepts feedback report responses and discards the returned data; errors go to the base handler.
 */
package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class FeedbackResponseHandler extends ApiResponseHandler {
    FeedbackResponseHandler(String tag){
        super(tag);
    }
    
    @Override
    public void onData(JSONObject object) {
    }
}
