package unnamed;

import org.json.JSONObject;

/**
 * Receives the JSON body of a successful response.
 */
public interface JsonResponseListener {
    void onResponse(JSONObject jsonObject);
}
