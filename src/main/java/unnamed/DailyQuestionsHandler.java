/*
 * Handles the /exer/daily response by gathering the id of each entry under results. It has
 * QuestionLoader load those questions for the current kemu, caches the raw response via
 * DailyQuestions.storeDaily, then notifies the listener. The listener gets an empty Bundle on
 * success and null on both error paths, so callers can tell them apart.
 */
package unnamed;

import android.os.Bundle;

import com.dralera.android.web.ApiResponseHandler;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DailyQuestionsHandler extends ApiResponseHandler {
    final BundleTransform listener;
    
    DailyQuestionsHandler(String tag, BundleTransform listener) {
        super(tag);
        this.listener = listener;
    }

    @Override
    public void onData(JSONObject object) throws JSONException {
        // keys() covers every date in results, not only today, so ids from all returned days are
        // loaded.
        JSONObject results = object.getJSONObject("results");
        Iterator<String> keys = results.keys();
        JSONArray ids = new JSONArray();
        while (keys.hasNext()) {
            String obj = keys.next();
            JSONObject result = results.getJSONObject(obj);
            
            ids.put(result.get("id"));
        } 
        QuestionLoader.loadQuestions(ids, AppSettings.getExerciseKemu().getCode());
        String dailyData = object.toString();
        Logger.logInfo(dailyData);
        DailyQuestions.storeDaily(dailyData);
        if (listener != null) {
            listener.transform(new Bundle());
        }
    }
    
    @Override
    public void onStatusError(int statusCode, JSONObject errorResponse) throws JSONException {
        super.onStatusError(statusCode, errorResponse);
        if (listener != null) {
            listener.transform(null);
        }
    }

    
    @Override
    public void onFailureStatus(int statusCode) {
        super.onFailureStatus(statusCode);
        if (listener != null) {
            listener.transform(null);
        }
    }
}
