/*
 * Applies a study stage picked from the choose dialog on the settings screen. When the pick
 * differs from the stored stage, it reshapes and saves the displayed province first. It then
 * stores the new stage, updates the stage and grade labels, and hides the subject row only when
 * the pick equals selectedItem. For high school, a saved year behind the current year also
 * triggers a target-year update.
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
import unnamed.ProvinceHelper;
import unnamed.UserInfo2;

class StudyStageItemClickListener implements AdapterView.OnItemClickListener {

  final StudySettingActivity activity;
  final ArrayList list;
  final ChooseItem selectedItem;
  final ChooseDialogFragment dialog;

  StudyStageItemClickListener(StudySettingActivity activity, ArrayList list, ChooseItem selectedItem, ChooseDialogFragment dialog) {
    this.activity = activity;
    this.list = list;
    this.selectedItem = selectedItem;
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
    ChooseItem item = (ChooseItem) list.get(p);
    String province = activity.tv_province.getText().toString();
    if(!AppSettings.getStage().equals(item.value)){
      // How the province is reshaped depends on the stage being left. From chuzhong it goes
      // through ProvinceHelper.matchProvince. From gaozhong it keeps only the text before the
      // first full-width parenthesis.
      if(AppSettings.getStage().equals("chuzhong")){
        province= ProvinceHelper.matchProvince(province);
      }else if(AppSettings.getStage().equals("gaozhong")){
        province=province.split("（")[0];
      }
      activity.tv_province.setText(province);
      // The saved value always drops anything from the first full-width parenthesis onward.
      UserInfo2.saveProvince(province.split("（")[0]);
    }
    UserInfo2.getProvince();
    Logger.logInfo("position:" + p + " ;content:" + item.title);
    AppSettings.setStage(item.value);
    activity.tv_xuexijieduan.setText(item.title);
    activity.relative_subject.setVisibility(selectedItem.equals(item) ? View.GONE : View.VISIBLE);
    activity.updateGradeText();

    // For example, a saved year string of "2023" with a current year of 2024 sends target_year
    // 2024, and StageTargetYearCallback handles the reply.
    if (AppSettings.stageController.isHighSchool() && UserInfo2.getCurrentYear() > Integer.parseInt(UserInfo2.getYearString())) {

      final LoadingDialog loadingDialog = activity.showSavingDialog();

      RequestParams params = new RequestParams();
      params.put("target_year", Integer.toString(UserInfo2.getCurrentYear()));
      params.put("_method", "PUT");
      ApiClient.get("/users/math/target", params, new StageTargetYearCallback(this, "[UpdateTarget](/users/math/target)", loadingDialog));
    }

    dialog.dismiss();
  }
}
