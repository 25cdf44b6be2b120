/*
 * Handles the questions response. Each returned question is saved to the disk cache as its own
 * single-question wrapper, images are prefetched when the mode is CACHE_ALL, and the caller's
 * callback receives status 200. Transport failures and error statuses instead report 500 to the
 * callback after the base class handling runs.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class QuestionResponseHandler extends ApiResponseHandler {
    final BundleTransform callback;
    final CacheMode cacheMode;

    QuestionResponseHandler(String tag, BundleTransform callback, CacheMode cacheMode) {
        super(tag);
        this.callback = callback;
        this.cacheMode = cacheMode;
    }

    @Override
    public void onData(JSONObject json) throws JSONException {
        JSONArray questions = json.getJSONArray("questions");
        int questions_count = questions.length();
        Log.d("onRESTSuccess", "questions's size is " + questions_count);
        // Example: three questions in the response produce three cache entries, each item_<id>
        // holding {"questions": [that question]}, the shape that getQuestionObject unwraps.
        for (int i = 0; i < questions_count; ++i) {
            JSONObject obj = questions.getJSONObject(i);

            //按照每一套题目，将数据拆分出来就分成几部分，

            // Save each item as single json file.
            JSONObject ix = new JSONObject();
            JSONArray ix_items = new JSONArray();
            ix_items.put(obj);
            ix.put("questions", ix_items);
            // A question without an id throws JSONException out of onData, so later questions are
            // not saved and the callback is not called.
            QuestionLoader.saveQuestion(obj.getString("id"), ix.toString());
        }

        if (cacheMode == CacheMode.CACHE_ALL) {

            //对获取到的内容进行预下载
            ImagePrefetcher.prefetchArray(questions);

        }

        // The callback gets 200 once every question is saved, so it can read them from the cache.
        // Its exceptions are caught and logged.
        try {
            if (callback != null) {
                Bundle result = new Bundle();
                result.putInt("status", 200);
                callback.transform(result);
            }
        } catch (Exception e) {
            EventReporter.logException("[QuestionCache]", e);
        }
    }

    @Override
    public void onFailureStatus(int statusCode) {
        // The base handling runs first, and exceptions thrown by the callback are only logged.
        super.onFailureStatus(statusCode);
        try {
            if (callback != null) {
                Bundle result = new Bundle();
                result.putInt("status", 500);
                callback.transform(result);
            }
        } catch (Exception e) {
            EventReporter.logException("[QuestionCache]", e);
        }
    }

    @Override
    public void onStatusError(int status, JSONObject resp) throws JSONException {
        // Sends the same 500 report as onFailureStatus, here for error statuses that arrive with a
        // JSON body.
        super.onStatusError(status, resp);
        try {
            if (callback != null) {
                Bundle result = new Bundle();
                result.putInt("status", 500);
                callback.transform(result);
            }
        } catch (Exception e) {
            EventReporter.logException("[QuestionCache]", e);
        }
    }
}
