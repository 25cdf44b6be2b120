/*
 * Butter Knife-bound list click handler that passes the clicked position to the school activity's
 * itemClick. The activity decides what that position selects.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
  final ProfileSchoolActivity$$ViewInjector injector;
  final ProfileSchoolActivity activity;

  SchoolItemClickListener(ProfileSchoolActivity$$ViewInjector injector, ProfileSchoolActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.itemClick(position);
  }
}
