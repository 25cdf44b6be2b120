/*
 * Sends a target-year change picked from the choose dialog. It closes that dialog, shows a saving
 * dialog and sends the picked title to /users/math/target. TargetYearCallback receives the saving
 * dialog and the picked item, and it finishes the work.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.Logger;

class TargetYearItemClickListener implements AdapterView.OnItemClickListener {

  final StudySettingActivity activity;
  final ArrayList list;
  final ChooseDialogFragment dialog;

  TargetYearItemClickListener(StudySettingActivity activity, ArrayList list, ChooseDialogFragment dialog) {
    this.activity = activity;
    this.list = list;
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
    final ChooseItem item = (ChooseItem) list.get(p);
    Logger.logInfo("position:" + p + " ;content:" + item.title);
    dialog.dismiss();

    final LoadingDialog loadingDialog = activity.showSavingDialog();

    RequestParams params = new RequestParams();
    // High school sends the title under target_year, and every other stage sends it under
    // chuzhong_year, to the same endpoint.
    if (AppSettings.stageController.isHighSchool()) {
      params.put("target_year", item.title);
    } else {
      params.put("chuzhong_year", item.title);
    }
    // The PUT verb is sent as a _method parameter on ApiClient.get.
    params.put("_method", "PUT");
    Logger.logDebug("send to server : "+params.toString()+" year is " + item.title);
    ApiClient.get("/users/math/target", params, new TargetYearCallback(this, "[UpdateTarget](/users/math/target)", loadingDialog, item));
  }
}
