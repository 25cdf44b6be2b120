/*
 * Handles the answer card's confirm dialog result. The dialog is dismissed for every action id,
 * and only action id 2 goes on to show the report.
 */
package com.dralera.android.reading;

import unnamed.DialogActionListener;

class DialogResultListener implements DialogActionListener {
   final AnswerCardFragment fragment;

   DialogResultListener(AnswerCardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAction(int actionId, String exText) {
      this.fragment.confirmDialog.dismiss();
      switch(actionId) {
      case 2:
         this.fragment.showReport();
         break;
      default:
         break;
      }

   }
}
