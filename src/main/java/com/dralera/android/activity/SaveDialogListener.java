/*
 * When the saving dialog reports done, it schedules GoBackRunnable on the province activity after
 * 200 ms so the screen closes.
 */
package com.dralera.android.activity;

import com.dralera.android.view.DoneCallback;

class SaveDialogListener implements DoneCallback {
  final ProvinceItemClickListener parent;

  SaveDialogListener(ProvinceItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onDone() {
    this.parent.activity.postRunnableDelayed(new GoBackRunnable(this), 200L);
  }
}
