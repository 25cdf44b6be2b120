/*
 * Applies the gender picked in the choose dialog. It dismisses the dialog, saves the chosen item's
 * title, queues the same Sync (method 2, login 1, type 1) as the head-icon upload, and shows the
 * title in the activity.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;

import java.util.ArrayList;

import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.Logger;
import unnamed.UserInfo2;

class SexItemClickListener implements AdapterView.OnItemClickListener {
  final PersonalDetailsActivity activity;
  final ArrayList items;
  final ChooseDialogFragment callback;

  SexItemClickListener(PersonalDetailsActivity activity, ArrayList items, ChooseDialogFragment callback) {
    this.activity = activity;
    this.items = items;
    this.callback = callback;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes the items list directly, and each element must be a ChooseItem.
    ChooseItem item = (ChooseItem) items.get(position);
    Logger.logInfo("position:" + position + " ;content:" + item.title);
    callback.dismiss();

    UserInfo2.saveSex(item.title);
    Sync sync = new Sync();
    sync.setMethod(2);
    sync.setLogin(1);
    sync.setType(1);
    SyncManager.getInstance().pushSync(sync);

    activity.tv_sex.setText(item.title);
  }
}
