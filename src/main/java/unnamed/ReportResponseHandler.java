/*
 * Handles the answer-report request by logging only: success data, status-error responses and
 * failure codes all go to Logger.logError, the error cases after the base class has handled them.
 */
package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ReportResponseHandler extends ApiResponseHandler {
    final QuestionRepository repository;

    ReportResponseHandler(QuestionRepository repository, String apiEndpoint) {
        super(apiEndpoint);
        this.repository = repository;
    }

    @Override
    public void onData(JSONObject data) {
        Logger.logError(  data.toString());
    }

    @Override
    public void onStatusError(int restStatus, JSONObject response)
            throws JSONException {
        super.onStatusError(restStatus, response);
        Logger.logError(  response.toString());
    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        Logger.logError(  "statusCode->"+statusCode);
    }
}
