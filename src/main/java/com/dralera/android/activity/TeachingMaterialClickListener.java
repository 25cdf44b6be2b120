/*
 * Opens a choose dialog listing the jiaocai options for one subject row. It reads the course data
 * for the subject's kemu from CourseStore. Each entry's name becomes a ChooseItem, marked selected
 * when it equals the subject's current teaching material. TeachingMaterialItemClickListener
 * handles the pick.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.view.View;

import com.dralera.android.entity.SubjectInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.CourseStore;

class TeachingMaterialClickListener implements View.OnClickListener {

  final TeachingMaterialSetting$TeachingMaterialAdapter adapter;
  /**
   * TeachingMaterialUpdateCallback reads this subject back through this listener and sets the new
   * material on it.
   */
  SubjectInfo subject;

  public TeachingMaterialClickListener(TeachingMaterialSetting$TeachingMaterialAdapter adapter, SubjectInfo subject) {
    this.adapter = adapter;
    this.subject = subject;
  }

  @Override
  public void onClick(View v) {

    JSONObject obj = CourseStore.getCoursesByKemu(subject.getKemu());
    final ArrayList list = new ArrayList();

    try {
      JSONArray array = obj.getJSONArray("jiaocai");
      for (int i = 0; i < array.length(); i++) {

        final ChooseItem item = new ChooseItem();
        item.title = (array.getJSONObject(i).getString("name"));
        item.selected = item.title.equals(subject.getTeachingMaterial());
        list.add(item);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    Bundle data = new Bundle();
    data.putSerializable("list", list);

    final ChooseDialogFragment dialog = ChooseDialogFragment.newInstance(data);
    dialog.setOnItemClickListener(new TeachingMaterialItemClickListener(this, list, dialog));

    dialog.show(adapter.activity.getSupportFragmentManager(), "subject");

  }
}
