/*
 * Completes the target-year update started by TargetYearItemClickListener. On success it marks the
 * saving dialog complete, saves the chosen item's title as the year, clears ItemStore, refreshes
 * the grade text and reports a target-year event. Errors first run the base handling, then fail
 * the dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChooseItem;
import unnamed.EventReporter;
import unnamed.ItemStore;
import unnamed.Logger;
import unnamed.UserInfo2;

class TargetYearCallback extends ApiResponseHandler {

  final TargetYearItemClickListener parentListener;
  final LoadingDialog loadingDialog;
  final ChooseItem selectedItem;

  TargetYearCallback(TargetYearItemClickListener parentListener, String tag, LoadingDialog loadingDialog, ChooseItem selectedItem) {
    super(tag);
    this.parentListener = parentListener;
    this.loadingDialog = loadingDialog;
    this.selectedItem = selectedItem;
  }

  @Override
  public void onData(JSONObject response) throws JSONException {
    loadingDialog.complete("保存成功");
    // Integer.valueOf needs a numeric title. A non-numeric one throws NumberFormatException after
    // the dialog is already marked complete.
    UserInfo2.saveYear(Integer.valueOf(selectedItem.title));
    ItemStore.clearAll();
    parentListener.activity.updateGradeText();

    EventReporter.logAndReportEvent("setting", "target-year", selectedItem.title);

    // The status is read last, so a reply without it throws only after all local state has been
    // saved.
    Logger.logDebug("update user target", "update user target status:" + response.getInt("status"));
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
