/*
 * Saves each top-level entry of a relevance response into the knowledge cache: each key is an id,
 * and its object value is stored as JSON text under know_ plus that id.
 */
package unnamed;

import java.util.Iterator;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class KnowResponseHandler extends ApiResponseHandler {
    KnowResponseHandler(String tag) {
        super(tag);
    }

    @Override
    public void onData(JSONObject json) throws JSONException {
        Iterator iter = json.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            JSONObject node = json.getJSONObject(key);
            KnowledgeProxy.saveKnow(key, node.toString());
        }
    }
}
