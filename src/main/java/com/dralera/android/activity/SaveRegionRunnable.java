/*
 * Saves the chosen region locally outside report mode. The text before any full-width "（" is
 * stored as the province and reported as a target-region setting event, and then the activity goes
 * back.
 */
package com.dralera.android.activity;

import unnamed.EventReporter;
import unnamed.UserInfo2;

class SaveRegionRunnable implements Runnable {
  final ProvinceItemClickListener parent;
  final String region;

  SaveRegionRunnable(ProvinceItemClickListener parent, String region) {
    this.parent = parent;
    this.region = region;
  }

  @Override
  public void run() {
    UserInfo2.saveProvince(this.region.split("（")[0]);
    EventReporter.logAndReportEvent("setting", "target-region", this.region.split("（")[0]);
    this.parent.activity.goBack();
  }
}
