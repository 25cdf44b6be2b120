/*
 * Keeps the local itemhistory table of answered questions and moves its rows to and from the
 * server. The insert helpers check answers and derive a correct code, then insertItem writes a row
 * whose sync column is 1 once the server knows it and 0 while it does not. reportItem posts a
 * ReportItemTask, whose response calls finishSyncItem to flip that flag. Instances act as daemon
 * tasks: the constructor's action picks whether onDaemonMessage resends unsynced rows or fetches
 * incorrects or history, whose callbacks insert rows through insertItem. Query methods build
 * counts, ratios and paged lists from the same table.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class ItemHistoryProxy implements TaskCallback {

    /**
     * Set once in the constructor; onDaemonMessage reads it and ignores any value other than the
     * three constants below.
     */
    private int action = 0;
    public final static int ACTION_SYNC_ALL = 1;
    public final static int ACTION_FETCH_INCORRECT = 2;
    public final static int ACTION_FETCH_HISTORY = 3;

    /**
     * Inserts an item history record. A syncStatus of 0 stores it as synced,
     * 1 stores it unsynced and reports it right away, any other value stores
     * it unsynced without reporting.
     */
    public static long insertItem(String qid, int type, int answer, int correct, 
                                  int elapsed, String eid, int syncStatus, 
                                  int kemu, String createdTime) {
        // A null qid is rejected before the database is touched, because the qid column is
        // declared not null.
        if (qid == null) {
            Log.e("[ItemHistoryProxy]", "Invalid question id");
            return -1;
        }
        long result = -1;

        try{
            SQLiteDatabase db = HashStorage.getDatabase();

            ContentValues value = new ContentValues();
            value.put("qid", qid);
            value.put("type", type);
            value.put("answer", answer);
            value.put("correct", correct);
            value.put("elapsed", elapsed);
            value.put("kemu", kemu);

            // When createdTime is null the column is left out, so the table default (the local
            // current time) fills it.
            if (createdTime != null) {
                value.put("created_at", createdTime);
            }
            if (eid != null) {
                value.put("eid", eid);
            }
            // sync is the reverse sense of syncStatus: only syncStatus 0 stores sync 1 (synced),
            // while 1 and 2 both store 0, so syncAllItems can pick those rows up later.
            if (syncStatus == 0) {
                value.put("sync", "1");
            } else {
                value.put("sync", "0");
            }

            Log.d("[ItemHistoryProxy]", "insert an item: " + qid + ", kemu: " +
                  kemu + ", answer: " + answer + ", eid: " + eid);
            // The row id returned here is what reportItem and finishSyncItem later use to find
            // this row.
            result = db.insert("itemhistory", null, value);

            // Only syncStatus 1 reports now; the row stays at sync 0 until the report's response
            // marks it.
            if (syncStatus == 1) {
                // report this item then
                reportItem((int) result, qid, answer, correct,
                           elapsed, eid, type, kemu);
            }
        }catch (Exception e){
            // Any database error is logged and turned into -1, the same result returned for a null
            // qid.
            EventReporter.logException("[ItemHistoryProxy](addItem), error", e);
            result = -1;
        }

        return result;
    }

    /**
     * Returns 0 if not found
     */
    public static int getKemu(String qid) {
        SQLiteDatabase db = HashStorage.getDatabase();
        // No order is given, so when several rows share the qid, the kemu comes from whichever row
        // SQLite returns first.
        Cursor cursor = db.query("itemhistory",
                                 new String[] {"kemu"},
                                 "qid = ?",
                                 new String[] { qid },
                                 null,
                                 null,
                                 null);
        if (cursor != null) {
            int kemu = cursor.moveToNext() ? cursor.getInt(0) : 0;
            cursor.close();
            return kemu;
        }

        return 0;
    }

    public static long addAnsweredItem(String qid, int answer, int correct,
                                       int elapsed, String eid, int kemu) {
        long result = -1;
        // Choice answers are accepted only in 1–4 and correctness only as 0 or 1; anything else is
        // logged and -1 returned with no row written. Rows are stored as type 1 with syncStatus 1,
        // so reportItem sends action 4.
        if (answer <= 4 && answer >= 1) {
            if (correct <= 1 && correct >= 0) {
                result = insertItem(qid, 1, answer, correct, elapsed,
                                    eid, 1, kemu, null);
            } else {
                Log.e("[ItemHistoryProxy]", "Invalid correct value: " + correct);
            }
        } else {
            Log.e("[ItemHistoryProxy]", "Invalid answer value: " + answer);
        }
        return result;
    }

    public static long addAnsweredItemType4(String qid, int answer, int correct,
                                       int elapsed, String eid, int kemu) {
        long result = -1;
        // Type 4 items skip the answer range check; only correct must be 0 or 1. They are reported
        // at once with action 5, since reportItem sends 4 only for type 1.
        if (correct <= 1 && correct >= 0) {
            result = insertItem(qid, 4, answer, correct,
                                elapsed, eid, 1, kemu, null);
        } else {
            Log.e("[ItemHistoryProxy]", "Invalid correct value: " + correct);
        }
        return result;
    }

    /**
     * Reports the newest unsynced history item with the given qid and kemu.
     */
    public static void syncItem(String qid, int kemu) {
        try {
            int id;
            int answer, correct;
            int elapsed;
            String eid;
            int type;

            SQLiteDatabase db = HashStorage.getDatabase();
            String[] args = new String[2];
            args[0] = qid;
            args[1] = Integer.toString(kemu);
            // Sorting by id descending makes the first row the newest unsynced match; older
            // unsynced rows for the same qid and kemu are left for syncAllItems.
            Cursor cursor = db.query("itemhistory",
                                     new String[] {"id", "elapsed",
                                                   "eid", "answer", "correct", "type"},
                                     "sync=0 and qid=? and kemu=?",
                                     args,
                                     null,
                                     null,
                                     "id desc");
            if (!cursor.moveToNext()) {
                Log.e("[ItemHistoryProxy]", "cannot find an unsynced item with a qid of "
                      + qid + ", kemu: " + kemu);
                cursor.close();
            } else {
                // the item has been successfully saved
                id = cursor.getInt(0);
                elapsed = cursor.getInt(1);
                eid = cursor.getString(2);
                answer = cursor.getInt(3);
                correct = cursor.getInt(4);
                type = cursor.getInt(5);
                // Reporting does not change sync here; the flag is set only when
                // ReportItemResponse calls finishSyncItem.
                reportItem(id, qid, answer, correct, elapsed, eid, type, kemu);

                cursor.close();
            }

        } catch (Exception e) {
            EventReporter.logException("[ItemHistoryProxy](syncItem)", e);
        }
    }

    public static void updateItemResponse (String qid, int answer) {
        // Answers 2 to 4 map to correct codes (2 gives 0, 3 gives 2, 4 gives 1), the same mapping
        // addItemWithAnswer uses; answer 1 is rejected.
        if (answer < 2 || answer > 4) {
            Log.e("[ItemHistoryProxy]", "Invalid answer value in update item response: "
                  + answer);
            return;
        }
        try {
            int id;
            int elapsed;
            String eid;
            String[] args = new String[1];
            int correct = 0;

            switch (answer) {
            case 2:
                correct = 0;
                break;
            case 3:
                correct = 2;
                break;
            case 4:
                correct = 1;
                break;
            }

            SQLiteDatabase db = HashStorage.getDatabase();
            args[0] = qid;
            // Unlike syncItem, this matches on qid alone, ignoring kemu and sync, and the id desc
            // order picks the newest row.
            Cursor cursor = db.query("itemhistory",
                                     new String[] {"id", "elapsed", "eid"},
                                     "qid=?",
                                     args,
                                     null,
                                     null,
                                     "id desc");
            if (!cursor.moveToNext()) {
                Log.e("[ItemHistoryProxy]", "cannot find an existing record with a qid of "
                      + qid);
            } else {
                // the item has been successfully saved
                id = cursor.getInt(0);
                elapsed = cursor.getInt(1);
                eid = cursor.getString(2);

                String[] args_1 = new String[1];
                args_1[0] = Integer.toString(id);
                ContentValues value = new ContentValues();
                value.put("answer", answer);
                value.put("correct", correct);
                // Only answer and correct change; the sync flag stays as it was, so a row already
                // synced is not sent again with the new response.
                int result = db.update("itemhistory", value,
                                       "id=?", args_1);
                Log.d("[ItemHistoryProxy]", "update " + result + " records' response to " + answer);
            }
            cursor.close();
        } catch (Exception e) {
            EventReporter.logException("[ItemHistoryProxy](updateItemResponse)", e);
        }
    }

    /**
     * Inserts a type 3 item; it is stored unsynced and not reported right away.
     */
    public static long addItemWithAnswer(String qid, int answer,
            int elapsed, String eid, int kemu) {
        long result = -1;
        int correct;

        if (answer < 1 || answer > 4) {
            Log.e("[ItemHistoryProxy]", "Invalid answer value: " + answer);
            return -1;
        }

        // Example: answer 1 becomes correct 3 and answer 3 becomes correct 2.
        switch (answer) {
        case 1: correct = 3; break;
        case 2: correct = 0; break;
        case 3: correct = 2; break;
        case 4: correct = 1; break;
        default: correct = 3; break;
        }

        // syncStatus 2 stores the row with sync 0 without reporting it; it goes out later through
        // syncItem or syncAllItems with action 5.
        result = insertItem(qid, 3, answer, correct, elapsed, eid, 2,
                            kemu, null);

        return result;
    }

    public static long addItemWithAnswerType2(String qid, int answer,
            int elapsed, String eid, int kemu) {
        long result = -1;
        int correct;

        if (answer > 4 || answer < 1) {
            Log.e("[ItemHistoryProxy]", "Invalid answer value: " + answer);
            return -1;
        }

        switch (answer) {
        case 1: correct = 3; break;
        case 2: correct = 0; break;
        case 3: correct = 2; break;
        case 4: correct = 1; break;
        default: correct = 3; break;
        }

        // Same answer-to-correct mapping and deferred sync as addItemWithAnswer, differing only in
        // storing type 2.
        result = insertItem(qid, 2, answer, correct, elapsed, eid, 2,
                            kemu, null);

        return result;
    }

    /**
     * Sets sync to 1 for one row id, which removes it from the "sync != 1" selections in
     * syncAllItems and reportUnsyncedItems; an error is logged and leaves the row unsynced.
     */
    static void finishSyncItem(int id) {
        try {
            SQLiteDatabase db = HashStorage.getDatabase();

            String[] args = {Integer.toString(id)};
            ContentValues value = new ContentValues();
            value.put("sync", 1);
            db.update("itemhistory", value, "id=?", args);
        } catch (Exception e) {
            EventReporter.logException("[ItemHistoryProxy](finishSyncItem) error", e);
        }
    }

    public static JSONArray getItemsByKemu(int kemu) {
        // Passing true keeps every row of the kemu; false would add a correct=0 filter.
        return loadItemIds(kemu, true);
    }


    private static JSONArray loadItemIds(int kemu, boolean includeCorrect) {
        String selectMode = "kemu = ?";
        String[] args = {Integer.toString(kemu)};
        if (!includeCorrect) selectMode = selectMode + " and correct=0";

        Cursor cursor = HashStorage.getDatabase().query("itemhistory",
                new String[]{"qid, created_at"}, selectMode,
                args, null, null, "created_at desc", null);
        
        JSONArray uuids = new JSONArray();
        while(cursor.moveToNext()) {
            String uuid = cursor.getString(0);
            // Only question ids that QuestionLoader has are kept, newest created_at first; a qid
            // stored in several rows appears once per row.
            if (QuestionLoader.hasQuestion(uuid)) uuids.put(uuid);
        }
        cursor.close();
        Log.d("[ItemHistoryProxy]", "get a list of limited(max 50) available items: " + uuids.length());
        return uuids;
    }

    // Clear item history
    public static void clearItemHistory() {
        try{
            // A null where clause deletes every row, synced or not.
            HashStorage.getDatabase().delete("itemhistory", null, null);              
        }catch (Exception e){
            EventReporter.logException("[ItemHistoryProxy]",e);
        }
    }

    public static JSONArray getRecentHistory(String before, int limit, int kemu, boolean isInorrect) {

        JSONArray ret = new JSONArray();
        SQLiteDatabase db = HashStorage.getDatabase();

        // A limit of 0 or below passes null, so the query has no row limit.
        String limitStr = limit > 0 ? Integer.toString(limit) : null;
        String[] cols = new String[]{"id", "qid", "created_at", "eid", "correct"};

        String selectStr = "kemu=?";
        if (isInorrect)
            selectStr = selectStr + " and correct=0";
        String[] selectArgs;
        if (before == null) {
            selectArgs = new String[]{Integer.toString(kemu)};
        } else {
            // before is compared as text with created_at, so it must use the same yyyy-MM-dd
            // HH:mm:ss layout. Only strictly older rows match, so the last timestamp of one page
            // can start the next.
            selectStr = selectStr + " and created_at < ? ";
            selectArgs = new String[]{Integer.toString(kemu), before};
        }

        Cursor cursor = db.query("itemhistory", cols, selectStr, selectArgs,
                                 null, null, "created_at desc", limitStr);

        while(cursor.moveToNext()) {
            try {
                JSONObject rdo = new JSONObject();
                String qid = cursor.getString(1);
                rdo.put("id", cursor.getInt(0));
                rdo.put("qid", qid);
                rdo.put("timestamp", cursor.getString(2));
                rdo.put("eid", cursor.getString(3));
                // Only correct code 1 gives true; codes 0, 2 and 3 all give false.
                rdo.put("correct", cursor.getString(4).equals("1"));

                JSONObject item = QuestionLoader.getQuestionObject(qid);

                // A question not yet available triggers a load and its row is skipped, so a page
                // can hold fewer than limit entries.
                if (item == null) {
                    QuestionLoader.loadQuestion(qid, KemuCatalog.getKemuName(kemu));
                } else {
                    rdo.put("qTxt", item.getString("content"));
                    rdo = FavoriteStore.withFormattedTime(rdo);
                    ret.put(rdo);
                }

            } catch(Exception e) {
                // A failure on one row is logged and that row is dropped; the loop goes on with
                // the next.
                EventReporter.logException("[ItemHistoryProxy](getRecentHistory)", e);
                e.printStackTrace();
            }
        }
        cursor.close();
        return ret;
    }

    public static JSONObject getTodayData(int kemu) {

        JSONObject reply = new JSONObject();

        try {
            Date today = CommonUtils.getTodayStart();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The start of today is formatted like created_at, so the text comparison >= selects
            // rows created since that moment.
            String dateToday = df.format(today);

            Log.e("DEBUG", dateToday);

            SQLiteDatabase db = HashStorage.getDatabase();

            Cursor cursor;
            String selectStr = " created_at >= '" + dateToday + "'";
            String kemuStr = "";

            // kemu 0 means every kemu; any other value adds a kemu filter.
            if (kemu != 0) {
                kemuStr = " and kemu = " + kemu;
            }

            cursor = db.rawQuery("select count(id) from itemhistory where " +
                                 selectStr + kemuStr, null);
            cursor.moveToFirst();
            reply.put("total", cursor.getInt(0));
            cursor.close();

            cursor = db.rawQuery("select count(id) from itemhistory where type=1 and " +
                                 selectStr + kemuStr, null);
            cursor.moveToFirst();
            int totalChoice = cursor.getInt(0);
            reply.put("total_choice", totalChoice);
            cursor.close();

            // Only type 1 rows with correct 1 count as right. The count is held as a float so the
            // division gives a fraction: 7 of 10 gives 0.7 rather than 0.
            cursor = db.rawQuery("select count(id) from itemhistory where type=1 and correct=1 and "
                                 + selectStr + kemuStr, null);
            cursor.moveToFirst();
            float correct = cursor.getInt(0);
            cursor.close();
        
            // With no choice rows the ratio is 0 instead of a division by zero.
            reply.put("ratio", (totalChoice == 0 ? 0 : (correct / totalChoice)));
        }catch (Exception e) {
            // On an error the reply keeps whatever keys were already put, possibly none.
            EventReporter.logException("[ItemHistoryProxy](getTodayData) error", e);
        }

        return reply;
    }

    static boolean hasItem(String qid) {
        SQLiteDatabase db = HashStorage.getDatabase();
        Cursor cursor = db.query("itemhistory", null,
                                 "qid=?", new String[]{qid},
                                 null, null, null);

        // Any row with the qid counts, whatever its kemu or sync state.
        boolean result = cursor.getCount() > 0;
        cursor.close();

        return result;
    }

    public static JSONObject getDataByTimestamp(int kemu, String timestamp) {
        JSONObject reply = new JSONObject();

        try {
            SQLiteDatabase db = HashStorage.getDatabase();

            Cursor cursor;
            // Same three counts as getTodayData, but starting at the given timestamp, compared as
            // text with created_at; this reply also carries the correct count.
            String selectStr = " created_at >= ?";
            String[] selectArgs = {String.valueOf(timestamp)};
            String kemuStr = "";
            
            if (kemu != 0) {
                kemuStr = " and kemu = " + kemu;
            }

            cursor = db.rawQuery("select count(id) from itemhistory where " +
                                 selectStr + kemuStr, selectArgs);
            cursor.moveToFirst();
            reply.put("total", cursor.getInt(0));
            cursor.close();

            cursor = db.rawQuery("select count(id) from itemhistory where type=1 and " +
                                 selectStr + kemuStr, selectArgs);
            cursor.moveToFirst();
            int totalChoice = cursor.getInt(0);
            reply.put("total_choice", totalChoice);
            cursor.close();

            cursor = db.rawQuery("select count(id) from itemhistory where type=1 and correct=1 and "
                                 + selectStr + kemuStr, selectArgs);
            cursor.moveToFirst();
            float correct = cursor.getInt(0);
            cursor.close();

            float ratio = totalChoice == 0 ? 0 : (correct / totalChoice);
            reply.put("correct", correct);
            reply.put("ratio", ratio);
            
        } catch (Exception e) {
            EventReporter.logException("[ItemHistoryProxy](getDataByTimestamp) error", e);
        }

        return reply;
    }

    /**
     * Sync all items with database sync value of 0
     */
    public static void syncAllItems() {
        SQLiteDatabase db = HashStorage.getDatabase();

        try {
            // Rows are sent in insertion order through reportItem, each as its own ReportItemTask.
            // They stay at sync 0 until their response arrives, so calling this again before then
            // sends them again.
            Cursor cursor = db.query("itemhistory", 
                    new String[] {"id", "qid", "answer", "correct", "elapsed", "eid", "type", "kemu"},
                    "sync != 1", null, null, null, "id asc");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String qid = cursor.getString(1);
                int answer = cursor.getInt(2);
                int correct = cursor.getInt(3);
                int elapsed = cursor.getInt(4);
                String eid = cursor.getString(5);
                int type = cursor.getInt(6);
                int kemu = cursor.getInt(7);
                reportItem(id, qid, answer, correct, elapsed, eid, type, kemu);
            }
            cursor.close();
        } catch (Exception e) {
            EventReporter.logException("[ItemHistoryProxy]", e);
        }
    }

    public static void reportUnsyncedItems() {

        SQLiteDatabase db = HashStorage.getDatabase();

        Cursor cursor;
        // Same selection as syncAllItems, but each row is sent directly through ApiClient.put with
        // action 4 whatever its type, and ReportItemCallback marks it synced using the database
        // handle passed here.
        cursor = db.query("itemhistory", 
                          new String[] {"id", "qid", "answer", "correct", "elapsed", "eid", "type", "kemu"},
                          "sync != 1", null, null, null, "id asc");
        while(cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String qid = cursor.getString(1);
            int answer = cursor.getInt(2);
            int correct = cursor.getInt(3);
            int elapsed = cursor.getInt(4);
            String eid = cursor.getString(5);
            int type = cursor.getInt(6);
            int kemu = cursor.getInt(7);

            RequestParams p = new RequestParams();
            p.put("_method", "POST");
            p.put("tid", qid);
            p.put("action", "4");
            p.put("value", Integer.toString(answer));
            p.put("time", Integer.toString(elapsed));
            p.put("kemu", KemuCatalog.getKemuName(kemu));
            p.put("eid", eid);

            ApiClient.put("/exer/report_question", p, new ReportItemCallback("[ReportItem](" + "/exer/report_question" + ")", id, db, qid, answer, kemu));
        }
        cursor.close();
    }

    private static void reportItem(int id, String qid, int answer, int correct,
                                   int elapsed, String eid, int type, int kemu) {
        Log.d("[ItemHistoryProxy]", "try to report an item history, qid: " +
              qid + ", answer: " + answer + ", kemu:" + kemu);

        RequestParams p = new RequestParams();
        p.put("_method", "POST");
        p.put("tid", qid);

        // Type 1 rows (choice answers from addAnsweredItem) report action 4; types 2, 3 and 4
        // report action 5.
        if (type == 1) {
            p.put("action", Integer.toString(4));
        } else {
            p.put("action", Integer.toString(5));
        }

        p.put("value", Integer.toString(answer));
        p.put("time", Integer.toString(elapsed));
        p.put("kemu", KemuCatalog.getKemuName(kemu));
        p.put("eid", eid);

        // The request is posted to the executor's handler rather than sent here, so callers such
        // as insertItem return without waiting on the network.
        AppExecutor.getHandler().post(new ReportItemTask(p, id, qid, answer, kemu));
    }


    public ItemHistoryProxy(int action) {
        super();
        this.action = action;
    }

    @Override
    public void onDaemonMessage(int what, int arg1, Bundle object) {
        // The daemon message arguments are ignored; only the action set at construction decides
        // the work, and 0 or any unknown value does nothing.
        if (action == ACTION_SYNC_ALL) {
            syncAllItems();
        } else if (action == ACTION_FETCH_INCORRECT) {
            fetchIncorrects();
        } else if (action == ACTION_FETCH_HISTORY) {
            fetchHistory();
        }
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions below 3 lose all history: the table is dropped and recreated with every column,
        // including kemu, which is why the next branch is an else.
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS itemhistory;");
            db.execSQL("create table itemhistory(" + 
                       "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                       "qid varchar(64) not null, " +
                       "eid varchar(64) DEFAULT null, " +
                       "type integer DEFAULT 1, " +
                       "answer INTEGER DEFAULT 0, " +
                       "correct INTEGER DEFAULT 0, " +
                       "elapsed INTEGER DEFAULT 0, " +
                       "sync INTEGER DEFAULT 0, " +
                       "created_at DATETIME DEFAULT (datetime('now','localtime')), " +
                       "kemu int);");
        } else if (oldVersion < 5) {
            // For versions 3 and 4, the kemu column is added and every existing row gets 1 when
            // the stage is "gaozhong" and 2 otherwise. Versions 5 and up are left unchanged.
            db.execSQL("ALTER TABLE itemhistory ADD COLUMN kemu INTEGER");
            ContentValues values = new ContentValues();
            values.put("kemu", "gaozhong".equals(AppSettings.getStage())?1:2);
            db.update("itemhistory", values, null, null);
        }
    }

    private static void fetchIncorrects() {
        RequestParams p = new RequestParams();
        p.put("stage", AppSettings.getStage());
        // The response goes to IncorrectsFetchCallback, which also queues the history fetch.
        ApiClient.getCdn("/exer/incorrects", p, new IncorrectsFetchCallback("[ItemHistoryProxy]" + "/exer/incorrects"));
    }

    private static void fetchHistory() {
        RequestParams p = new RequestParams();
        p.put("stage", AppSettings.getStage());
        ApiClient.getCdn("/exer/history", p, new HistoryFetchCallback("[ItemHistoryProxy]" + "/exer/history"));
    }
}
