/*
 * Completes the brother-id fetch started by QuestionLoader.fetchBrotherItems: the response's
 * brother_ids array is merged into the cached item, and the item is saved again.
 */
package unnamed;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BrotherResponseHandler extends ApiResponseHandler {
    final String tid;
    /**
     * Parsed cached wrapper captured when the request was sent. It is changed in place and written
     * back whole, replacing whatever the cache holds for tid at that moment.
     */
    final JSONObject item;

    BrotherResponseHandler(String tag, String tid, JSONObject item) {
        super(tag);
        this.tid = tid;
        this.item = item;
    }

    @Override
    public void onData(JSONObject json) throws JSONException {
        JSONArray brothers = json.getJSONArray("brother_ids");

        Log.d("[FETCH_ITEM_BROTHERS]", "fetched " + brothers.length() + " brother items for item " + tid);

        JSONObject question = item.getJSONArray("questions").getJSONObject(0);
        question.put("brother_ids", brothers);

        // re-Save items for brother items.
        QuestionLoader.saveQuestion(tid, item.toString());
    }
}
