/*
 * Handles the response to a batch request. It stores the questions through ItemStore.saveItems,
 * passes them to the ItemListener and hands them to QuestionLoader.loadQuestions. Every outcome
 * first clears an entry in ItemProxy.pendingRequests. A non-empty list calls onItems(false, ...),
 * an empty list reports error 1002, onStatusError reports 1004 and onFailureStatus reports 1003.
 */
package unnamed;

import android.os.Handler;

import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class QuestionBatchHandler extends ApiResponseHandler {
    final String topic;
    final int kemu;
    final int flag;
    final ItemListener listener;
    final String cacheKey;
    final String requestTag;

    QuestionBatchHandler(String apiEndpoint, String topic, int kemu, int flag,
                         ItemListener listener, String cacheKey, String requestTag) {
        super(apiEndpoint);
        this.topic = topic;
        this.kemu = kemu;
        this.flag = flag;
        this.listener = listener;
        this.cacheKey = cacheKey;
        this.requestTag = requestTag;
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        ItemProxy.pendingRequests.clear(topic);
        Logger.logInfo("successfully received " + topic + " data from server: " + data.toString());
        JSONObject results = data.getJSONObject("results");
        JSONArray questions = results.getJSONArray("questions");

        // Saving comes before the length check, and saveItems ignores an empty array, so an empty
        // response leaves the stored queue unchanged.
        ItemStore.saveItems(kemu, topic, flag, questions);

        int total = questions.length();
        if (total > 0) {
            listener.onItems(false, questions);

            // On Wi-Fi, a batch of more than 20 loads questions 0 to 19 now and the rest 10000 ms
            // later through DelayedQuestionSaver. For example, 35 questions load 0 to 19 now and
            // 20 to 34 later. new Handler() uses the calling thread's Looper, so this path needs a
            // thread that has one.
            if (NetworkUtils.isWifiConnected()) {
                if (total > 20) {
                    JSONArray preloaded = new JSONArray();
                    for (int i = 0; i < 20; i++) {
                        preloaded.put(questions.get(i));
                    }
                    QuestionLoader.loadQuestions(preloaded, this.cacheKey);
                    // the rest of the batch is loaded after a delay
                    new Handler().postDelayed(
                            new DelayedQuestionSaver(this, total, questions),
                            10000);
                } else {
                    QuestionLoader.loadQuestions(questions, this.cacheKey);
                }
            } else {
                // otherwise only the first question is loaded
                JSONArray preloaded = new JSONArray();
                preloaded.put(questions.get(0));
                QuestionLoader.loadQuestions(preloaded, this.cacheKey);
            }
        } else {
            listener.onError(1002,
                    "the length of questions = " + questions.length());
        }
    }

    @Override
    public void onStatusError(int restStatus, JSONObject response)
            throws JSONException {
        ItemProxy.pendingRequests.clear(requestTag);
        super.onStatusError(restStatus, response);
        listener.onError(1004, "获取数据失败 restStatus = " + restStatus + "  response = " + response.toString());
    }

    @Override
    public void onFailureStatus(int statusCode) {
        ItemProxy.pendingRequests.clear(requestTag);
        super.onFailureStatus(statusCode);
        listener.onError(1003, "网络请求失败 statusCode = " + statusCode);
    }
}
