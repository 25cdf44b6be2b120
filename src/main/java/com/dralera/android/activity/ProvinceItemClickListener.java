/*
 * Saves the region picked in the province list. Outside report mode it stores the region locally
 * after 200 ms through SaveRegionRunnable. In report mode it shows a saving dialog and sends the
 * region to the server; TargetUpdateCallback stores it, and SaveDialogListener returns to the
 * previous screen once the dialog is done.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.sidebar.IndexItem;

import unnamed.AppSettings;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
  final ProvinceActivity activity;

  ProvinceItemClickListener(ProvinceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String city;
    // Position 0 is the located city; adapter items start at position 1
    if (position == 0) {
      city = this.activity.locatedCity;
      // The located city is mapped to its province before saving.
      city = this.activity.findProvinceByCity(city);
    } else {
      city = ((IndexItem) this.activity.cityAdapter.getItem(position - 1)).getName();
    }


    if (this.activity.isReportMode) {
      LoadingDialog dialog = new LoadingDialog(view.getContext());
      dialog.showMessage("保存中");
      dialog.show();
      dialog.setCallback(new SaveDialogListener(this));

      RequestParams params = new RequestParams();
      // High-school users send target_region with only the text before a full-width "（", so "A（B）"
      // becomes "A". Other users send the whole name as chuzhong_region. The "未知省份" entry sends an
      // empty string in both cases.
      if (AppSettings.stageController.isHighSchool()) {
        if (city.equals("未知省份")) {
          params.put("target_region", "");
        } else {
          params.put("target_region", city.split("（")[0]);
        }
      } else {
        params.put("chuzhong_region", city);
        if (city.equals("未知省份")) {
          params.put("chuzhong_region", "");
        } else {
          params.put("chuzhong_region", city);
        }
      }
      // The request goes out through ApiClient.get with _method=PUT among its parameters.
      params.put("_method", "PUT");

      ApiClient.get("/users/math/target", params, new TargetUpdateCallback(this, "[UpdateTarget](/users/math/target)", city, dialog));
    } else {
      this.activity.postRunnableDelayed(new SaveRegionRunnable(this, city), 200L);
    }
  }
}
