/*
 * Click handler for one menu row. It closes the activity's moreMenu popup if it is showing. Then,
 * only for the row whose page equals R.id.action_pickerror, it opens an ErrorReportDialog for the
 * activity's current qid and subject.
 */
package com.dralera.android.reading;

import android.view.View;

import com.dralera.android.view.ErrorReportDialog;
import com.dralera.base.PageQuery;
import com.telvivia.apptifen2016.R;

import unnamed.KemuCatalog;

class MenuItemClickListener implements View.OnClickListener {
   final PageQuery item;

   final MenuAdapter adapter;

   MenuItemClickListener(MenuAdapter adapter, PageQuery item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      if (this.adapter.activity.moreMenu != null && this.adapter.activity.moreMenu.isShowing()) {
         this.adapter.activity.moreMenu.dismiss();
      }

      // For any other row, the click only closes the popup.
      if (this.item.getPage() == R.id.action_pickerror) {
         ErrorReportDialog dialog = new ErrorReportDialog(this.adapter.activity);
         dialog.showErrorDialog(this.adapter.activity.qid, KemuCatalog.getKemuIndex(this.adapter.activity.subjectId), (String)null, 1);
      }

   }
}
