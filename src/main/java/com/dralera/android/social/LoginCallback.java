/*
 * Receives login progress: start, an error code with a possibly null message, or result JSON.
 */
package com.dralera.android.social;

import org.json.JSONException;
import org.json.JSONObject;

public interface LoginCallback {
    public void onStart();

    public void onError(int code, String message);

    public void onSuccess(JSONObject json) throws JSONException;
}
