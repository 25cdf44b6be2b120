/*
 * Saves the target year chosen in a list dialog. It closes the popup, parses the chosen item's
 * title as a year, stores the year, refreshes the activity's selection and reports the raw title
 * as an event.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.EventReporter;
import unnamed.ChooseDialogFragment;
import unnamed.ChooseItem;
import unnamed.UserInfo2;

class ProvinceYearItemClickListener implements AdapterView.OnItemClickListener {
    final PersonInfoActivity activity;
    final ArrayList list;
    final ChooseDialogFragment popup;

    ProvinceYearItemClickListener(PersonInfoActivity activity, ArrayList list, ChooseDialogFragment popup) {
        this.activity = activity;
        this.list = list;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChooseItem item = (ChooseItem) list.get(position);
        Logger.logInfo("position:" + position + " ;content:" + item.title);
        popup.dismiss();
        int year = 0;
        // A title such as "2017" stores 2017. A title that does not parse, including null, falls
        // back to UserInfo2.getCurrentYear().
        try {
            year = Integer.valueOf(item.title);
        } catch (Exception e) {
            year = UserInfo2.getCurrentYear();
        }

        UserInfo2.saveYear(year);
        activity.refreshSelection();
        EventReporter.logAndReportEvent("setting", "target-year", item.title);
    }
}
