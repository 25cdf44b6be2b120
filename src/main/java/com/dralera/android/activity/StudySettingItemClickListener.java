/*
 * Handles a pick in the choose dialog on the study settings screen. The clicked row's ChooseItem
 * is looked up by position in the list the listener was built with. The item is logged, the dialog
 * closes, and the item's title is submitted as the target subject.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.Logger;

class StudySettingItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseDialogFragment dialog;
    final ArrayList list;
    final StudySettingActivity target;

    StudySettingItemClickListener(StudySettingActivity studySettingActivity, ArrayList arrayList, ChooseDialogFragment chooseDialogFragment) {
        this.target = studySettingActivity;
        this.list = arrayList;
        this.dialog = chooseDialogFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list must hold ChooseItem objects in the adapter's order, or the cast or the index
        // lookup fails.
        ChooseItem item = (ChooseItem) this.list.get(position);
        Logger.logInfo("position:" + position + " ;content:" + item.title);
        this.dialog.dismiss();
        this.target.submitTargetSubject(item.title);
    }
}
