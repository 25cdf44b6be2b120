/*
 * Finishes a textbook-choice update once the server accepts it. Only then does it save the choices
 * object locally, clear ItemStore, set the new material on the subject and refresh that subject's
 * row. It also reports a target-jiaocai event as kemu:material. Errors run the base handling and
 * then fail the saving dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.ItemStore;
import unnamed.StudyDataHelper;

class TeachingMaterialUpdateCallback extends ApiResponseHandler {

  final TeachingMaterialItemClickListener parentListener;
  final LoadingDialog loadingDialog;
  final JSONObject jc;
  final String teachingMaterial;

  TeachingMaterialUpdateCallback(TeachingMaterialItemClickListener parentListener, String tag, LoadingDialog loadingDialog, JSONObject jc, String teachingMaterial) {
    super(tag);
    this.parentListener = parentListener;
    this.loadingDialog = loadingDialog;
    this.jc = jc;
    this.teachingMaterial = teachingMaterial;
  }

  @Override
  public void onData(JSONObject response) {
    // The saving dialog is dismissed rather than completed, so no success message shows.
    loadingDialog.dismiss();
    StudyDataHelper.saveTextbookChoices(jc);
    ItemStore.clearAll();

    // The index is found before the subject is changed. If the subject is not in
    // teachingMaterials, the index is -1 and the whole list is redrawn instead of one row.
    int index = parentListener.parentListener.adapter.activity.teachingMaterials.indexOf(parentListener.parentListener.subject);
    parentListener.parentListener.subject.setTeachingMaterial(teachingMaterial);
    if (index != -1) {
      parentListener.parentListener.adapter.activity.adapter.notifyItemChanged(index);
    } else {
      parentListener.parentListener.adapter.activity.adapter.notifyDataSetChanged();
    }

    final String kemu = parentListener.parentListener.subject.getKemu();
    EventReporter.logAndReportEvent("setting", "target-jiaocai", (kemu + ":" + teachingMaterial));
  }

  @Override
  public void onStatusError(int restStatus, JSONObject response) throws JSONException {
    super.onStatusError(restStatus, response);
    loadingDialog.fail("数据错误");
  }

  @Override
  public void onFailureStatus(int restStatus) {
    super.onFailureStatus(restStatus);
    loadingDialog.fail("网络不给力");
  }
}
