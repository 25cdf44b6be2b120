/*
 * Completes a report sent by reportUnsyncedItems. When the response handler delivers data, it sets
 * sync to 1 for the stored row id through the database handle it was given, so that row drops out
 * of later unsynced selections.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class ReportItemCallback extends ApiResponseHandler {

    final int itemId;
    final SQLiteDatabase database;
    final String qid;
    final int answer;
    final int kemu;

    ReportItemCallback(String logName, int id, SQLiteDatabase db, String qid, int answer, int kemu) {
        super(logName);
        this.itemId = id;
        this.database = db;
        this.qid = qid;
        this.answer = answer;
        this.kemu = kemu;
    }

    @Override
    public void onData(JSONObject data) {
        ContentValues value = new ContentValues();
        value.put("sync", 1);
        String[] args_1 = {Integer.toString(itemId)};
        // The row is found by id alone; qid, answer and kemu are kept only for the log line.
        database.update("itemhistory", value, "id=?", args_1);
        Log.d("[ItemHistoryProxy]", "report an item history, qid: " +
                qid + ", answer: " + answer + ", kemu: " + kemu);
    }
}
