/*
 * Completes a report sent through ReportItemTask: when data arrives, it calls finishSyncItem with
 * the task's row id, marking that row synced, and logs the task's fields.
 */
package unnamed;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

class ReportItemResponse extends ApiResponseHandler {

    final ReportItemTask task;

    ReportItemResponse(ReportItemTask task, String logName) {
        super(logName);
        this.task = task;
    }

    @Override
    public void onData(JSONObject data) {
        ItemHistoryProxy.finishSyncItem(task.itemId);
        Log.d("[ItemHistoryProxy]", "report an item history, qid: " +
                task.qid + ", answer: " + task.answer + ", kemu: " + task.kemu);
    }
}
