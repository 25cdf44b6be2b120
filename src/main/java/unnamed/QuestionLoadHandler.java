/*
 * Handles the response to QuestionRepository.loadQuestions. It stores the questions, then runs
 * QuestionLoader.loadQuestionsFiltered, and StatusCallback reports the first question id to the
 * repository callback when that finishes. A status error reports code 4 with the response text,
 * and a failure reports code 3 with the status code, each only while a callback is set.
 */
package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuestionLoadHandler extends ApiResponseHandler {
    final QuestionRepository repository;
    final String topic;
    final int kemu;
    final int flag;
    final String kemuCode;

    QuestionLoadHandler(QuestionRepository repository, String apiEndpoint, String topic,
                        int kemu, int flag, String kemuCode) {
        super(apiEndpoint);
        this.repository = repository;
        this.topic = topic;
        this.kemu = kemu;
        this.flag = flag;
        this.kemuCode = kemuCode;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        Logger.logInfo("successfully received " + topic + " data from server: "
                + data.toString());
        JSONObject results = data.getJSONObject("results");
        JSONArray questions = results.getJSONArray("questions");
        // getString(0) throws on an empty array, so an empty response stops here before anything
        // is saved.
        final String firstQuestion = questions.getString(0);
        ItemStore.saveItems(kemu, topic, flag, questions);

        QuestionLoader.loadQuestionsFiltered(questions, kemuCode, new StatusCallback(this, firstQuestion), true);
    }

    @Override
    public void onStatusError(int restStatus, JSONObject response)
            throws JSONException {
        super.onStatusError(restStatus, response);
        if (repository.callback != null){
            repository.callback.onStatus(4, response.toString());
        }

    }

    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        if (repository.callback != null){
            repository.callback.onStatus(3, String.valueOf(statusCode));
        }
    }
}
