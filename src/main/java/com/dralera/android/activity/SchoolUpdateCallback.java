/*
 * Handles the response to a school list request. On data it records a fetch timestamp under key in
 * the activity's cachedResults, then shows the schools. The loading dialog gets success or failure
 * text only when showToast is set.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class SchoolUpdateCallback extends ApiResponseHandler {
  final ProfileSchoolActivity activity;
  final String key;
  final boolean showToast;
  final LoadingDialog dialog;

  SchoolUpdateCallback(ProfileSchoolActivity activity, String url, String key, boolean showToast, LoadingDialog dialog) {
    super(url);
    this.activity = activity;
    this.key = key;
    this.showToast = showToast;
    this.dialog = dialog;
  }

  @Override
  public void onData(JSONObject data) throws JSONException {
    // An empty key skips the timestamp entry, so the schools are shown without being marked as
    // fetched.
    if (!TextUtils.isEmpty(this.key)) {
      JSONObject obj = new JSONObject();
      obj.put("timestamp", System.currentTimeMillis());
      this.activity.cachedResults.put(this.key, obj);
    }

    this.activity.showSchools(data);
    if (this.showToast) {
      this.dialog.complete("数据已更新");
    }

  }

  @Override
  public void onStatusError(int statusCode, JSONObject response) throws JSONException {
    // The base handler runs first, then the dialog is failed.
    super.onStatusError(statusCode, response);
    if (this.showToast) {
      this.dialog.fail("数据出现一点问题");
    }
  }

  @Override
  public void onFailureStatus(int statusCode) {
    super.onFailureStatus(statusCode);
    if (this.showToast) {
      this.dialog.fail("网络不给力");
    }
  }
}
