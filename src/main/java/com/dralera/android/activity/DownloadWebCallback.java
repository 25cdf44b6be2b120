/*
 * Handles the response for the app list. Data is saved to JsonStorage under the apps URL and then
 * parsed into the activity. A status error retries once and then gives up with a toast.
 */
package com.dralera.android.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.web.JsonStorage;

import unnamed.UrlBuilder;

class DownloadWebCallback extends ApiResponseHandler {
	final boolean retry;
	final DownloadActivity activity;

	DownloadWebCallback(DownloadActivity activity, final String url, final boolean retry) {
		super(url);
		this.activity = activity;
		this.retry = retry;
	}

	@Override
	public void onData(JSONObject data) {
		JsonStorage.save(UrlBuilder.getFullUrl("/message/apps"), data);
		activity.parseApps(data);

	}

	@Override
	public void onStatusError(final int status, JSONObject error) throws JSONException {
		super.onStatusError(status, error);
		if (retry) {
			// The retry passes false, so a second error reaches the else branch. For example,
			// loadApps(true) fails, loadApps(false) fails, and then the toast shows and the
			// loading view hides.
			activity.loadApps(!retry);
		} else {
			activity.showDefaultToast("数据跑的太慢了,同学你还是过会再来吧~");
			activity.rl_loading.setVisibility(View.GONE);
		}
	}

}
