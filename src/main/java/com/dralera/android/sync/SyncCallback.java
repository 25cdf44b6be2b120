/*
 * Reports the outcome of one Sync request back to its UserInfoSync. Data sets errorCode to 200,
 * and a status error or failure stores the received status. Each of the three paths then calls
 * owner.handleResult, which deletes or stores the row.
 */
package com.dralera.android.sync;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import com.dralera.android.web.ApiResponseHandler;

    /*package-private*/ class SyncCallback extends ApiResponseHandler {

    final UserInfoSync owner;
    final Sync sync;

    SyncCallback(UserInfoSync owner, String key, Sync sync) {
        super(key);
        this.owner = owner;
        this.sync = sync;
    }

    @Override
    public void onData(JSONObject data) {
        Logger.logDebug(sync.getApi(), data.toString());
        sync.setErrorCode(200);
        owner.handleResult(sync);
    }

    @Override
    public void onStatusError(int status, JSONObject data) throws JSONException {
        super.onStatusError(status, data);
        Logger.logDebug(sync.getApi(), data.toString());
        sync.setErrorCode(status);
        owner.handleResult(sync);
    }

    @Override
    public void onFailureStatus(int status) {
        super.onFailureStatus(status);
        sync.setErrorCode(status);
        owner.handleResult(sync);
    }

}
