/*
 * Completes the target-year update sent when the study stage changes. On success it marks the
 * saving dialog complete, saves the current year as the user's year, clears ItemStore and
 * refreshes the grade text on the settings activity. Status and network errors first run the base
 * handling, then fail the dialog with separate messages for data and network errors.
 */
package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ItemStore;
import unnamed.UserInfo2;

class StageTargetYearCallback extends ApiResponseHandler {

  final StudyStageItemClickListener itemClickListener;
  final LoadingDialog loadingDialog;

  StageTargetYearCallback(StudyStageItemClickListener itemClickListener, String tag, LoadingDialog loadingDialog) {
    super(tag);
    this.itemClickListener = itemClickListener;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public void onData(JSONObject response) {
    loadingDialog.complete("保存成功");
    UserInfo2.saveYear(UserInfo2.getCurrentYear());
    ItemStore.clearAll();
    itemClickListener.activity.updateGradeText();
  }

  @Override
  public void onStatusError(int restStatus, JSONObject response) throws JSONException {
    super.onStatusError(restStatus, response);
    loadingDialog.fail("数据错误");
  }

  @Override
  public void onFailureStatus(int restStatus) {
    super.onFailureStatus(restStatus);
    loadingDialog.fail("网络错误");
  }
}
