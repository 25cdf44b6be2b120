/*
 * Handles the reply to a request for the user's login status during a sync. onData reads "result":
 * for "user" or "member" it stores the upload token, the user code (also given to GaTracker) and
 * the authenticated flag through UserInfo2; otherwise it clears the flag. It then sets code 200 on
 * the Sync and passes it to the UserStatusSync callback. The two failure handlers run the
 * superclass handling first and then hand the HTTP status over the same way.
 */
package com.dralera.android.sync;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

import unnamed.GaTracker;
import unnamed.Logger;
import unnamed.UserInfo2;

class SyncAuthCallback extends ApiResponseHandler {

	final UserStatusSync callback;
	final Sync sync;

	SyncAuthCallback(UserStatusSync callback, String urlPath, Sync sync) {
		super(urlPath);
		this.callback = callback;
		this.sync = sync;
	}

	@Override
	public void onData(final JSONObject jsonObject) throws JSONException {
		Logger.logDebug("finish checking auth status : "+jsonObject.toString());
		// getString throws JSONException when "result" is absent, and the callback is then not
		// reached.
		final String result = jsonObject.getString("result");
		if (result.equals("user") || result.equals("member")) {
			
			// optString stores an empty string when "uptoken" is missing, rather than throwing.
			UserInfo2.saveUploadTokenKey(
					jsonObject.optString("uptoken"));
			
			final String code = jsonObject.getString("code");
			if (code != null) {
				UserInfo2.saveUserCode(code);
				GaTracker.setUserId(code);
			}				
			UserInfo2.saveAuthenticated(true);
		} else {
			UserInfo2.saveAuthenticated(false);
		}
		// callback
		sync.setErrorCode(200);
		callback.onSyncFinished(sync);
	}

	@Override
	public void onFailureStatus(int statuscode) {
		super.onFailureStatus(statuscode);
		// callback
		sync.setErrorCode(statuscode);
		callback.onSyncFinished(sync);
	}

	@Override
	public void onStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
		super.onStatusError(statusCode, jsonObject);
		// callback
		sync.setErrorCode(statusCode);
		callback.onSyncFinished(sync);
	}

}
