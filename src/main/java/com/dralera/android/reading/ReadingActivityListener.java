/*
 * Receives fetch status callbacks for the reading activity. It stores the reported question id,
 * then starts loads or shows failure toasts according to the status code.
 */
package com.dralera.android.reading;

import unnamed.Logger;
import unnamed.StatusListener;

class ReadingActivityListener implements StatusListener {
   final ReadingComprehensionActivity activity;

   ReadingActivityListener(ReadingComprehensionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStatus(int state, String qid) {
      Logger.logDebug("qid->" + qid);
      // qid is stored before the switch, so every status, including unhandled ones, overwrites
      // activity.qid. The null check in case 4 therefore tests the incoming qid.
      this.activity.qid = qid;
      switch(state) {
      case 1:
         this.activity.scheduleLoad();
         Logger.logDebug("START_FETCH");
         break;
      case 2:
         // Status 2 posts a QuestionLoader built around this listener and then schedules the task
         // load. Statuses 3 and 4 also schedule it after a toast, and status 5 only logs.
         this.activity.postRunnable(new QuestionLoader(this));
         this.activity.scheduleTaskLoad();
         break;
      default:
         break;
      case 4:
         String errorMsg = this.activity.qid == null?"":this.activity.qid;
         this.activity.showToast("接口请求失败:" + errorMsg);
         this.activity.scheduleTaskLoad();
         break;
      case 3:
         this.activity.showToast("网络通讯失败");
         this.activity.scheduleTaskLoad();
         break;
      case 5:
         Logger.logDebug("LOADING");
      }

   }
}
