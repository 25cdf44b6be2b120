/*
 * Sends the jiaocai pick for one subject to the server. It closes the dialog, loads the stored
 * textbook choices and sets the picked title under the subject's kemu. It then shows a saving
 * dialog and sends the whole choices object as a string to /users/math/target.
 * TeachingMaterialUpdateCallback saves the object locally only after the server accepts it.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.Logger;
import unnamed.StudyDataHelper;

class TeachingMaterialItemClickListener implements AdapterView.OnItemClickListener {

  final TeachingMaterialClickListener parentListener;
  final ArrayList list;
  final ChooseDialogFragment dialog;

  TeachingMaterialItemClickListener(TeachingMaterialClickListener parentListener, ArrayList list, ChooseDialogFragment dialog) {
    this.parentListener = parentListener;
    this.list = list;
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int p, long id) {

    ChooseItem item = (ChooseItem) this.list.get(p);
    Logger.logInfo("p:" + p + " ;content:" + item.title);

    dialog.dismiss();
    final String subject = parentListener.subject.getKemu();
    final String teachingMaterial = item.title;


    try {
      final JSONObject jc = StudyDataHelper.loadTextbookChoices();
      // put replaces any earlier pick for this kemu, so the object keeps one entry per subject.
      // For example, {a: old} becomes {a: new}.
      jc.put(subject, teachingMaterial);

      //set params
      final LoadingDialog loadingDialog = parentListener.adapter.activity.showSavingDialog();
      RequestParams params = new RequestParams();
      params.put("jiaocai", String.valueOf(jc));
      params.put("_method", "PUT");
      Logger.logDebug("send to server : "+params.toString()+" jc is " + jc.toString());
      ApiClient.get("/users/math/target", params, new TeachingMaterialUpdateCallback(this, "[TeachingMaterialSetting](/users/math/target)", loadingDialog, jc, teachingMaterial));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
