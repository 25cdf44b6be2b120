package com.dralera.android.sync;

import com.loopj.android.http.RequestParams;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Base of the sync jobs. A job sends its request for a Sync; the response callback records the
 * result code on the Sync and hands it back through onSyncFinished, and handleResult then deletes,
 * retries or stores it.
 */
public abstract class BaseSync {

    /*package-private*/ abstract void request(Sync sync);

    /*package-private*/ abstract void handleResult(Sync sync);

    /**
     * Called by the response callbacks once the Sync carries its error code (200 on success).
     */
    /*package-private*/ void onSyncFinished(Sync sync) {
        handleResult(sync);
    }

    /**
     * Copies every top-level key of the JSON object into form parameters, values as their string
     * form.
     */
    protected RequestParams buildParams(JSONObject json) {
        RequestParams params = new RequestParams();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, json.optString(key));
        }
        return params;
    }
}
