/*
 * Handles the server reply to the report-mode region update. On data it saves the province (empty
 * for "未知省份", otherwise the text before a full-width "（"), completes the dialog, clears ItemStore,
 * reports the setting event and logs the status field. Status and network errors fail the dialog
 * with a message.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ItemStore;
import unnamed.Logger;
import unnamed.EventReporter;
import unnamed.UserInfo2;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class TargetUpdateCallback extends ApiResponseHandler {
  final ProvinceItemClickListener parent;
  final String region;
  final LoadingDialog dialog;

  TargetUpdateCallback(ProvinceItemClickListener parent, String url, String region, LoadingDialog dialog) {
    super(url);
    this.parent = parent;
    this.region = region;
    this.dialog = dialog;
  }

  @Override
  public void onData(JSONObject data) throws JSONException {
    if (this.region.equals("未知省份")) {
      UserInfo2.saveProvince("");
    } else {
      UserInfo2.saveProvince(this.region.split("（")[0]);
    }

    this.dialog.complete("保存成功");
    ItemStore.clearAll();
    EventReporter.logAndReportEvent("setting", "target-region", this.region.split("（")[0]);
    // data must contain an int "status", or getInt throws JSONException after the province has
    // already been saved.
    Logger.logDebug("update user target status:" + String.valueOf(data.getInt("status")));

  }

  @Override
  public void onStatusError(int statusCode, JSONObject response) throws JSONException {
    super.onStatusError(statusCode, response);
    this.dialog.fail("数据出现一点问题");
  }

  @Override
  public void onFailureStatus(int statusCode) {
    super.onFailureStatus(statusCode);
    this.dialog.fail("网络不给力");
  }
}
