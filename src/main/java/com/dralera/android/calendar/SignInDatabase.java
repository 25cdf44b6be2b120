/*
 * Static helpers over the signin table, reached through HashStorage's shared database. They cover
 * the schema upgrade, clearing the table, lookup by date, and bulk saving of a server sign-in
 * result. Dates are stored as integers in yyyyMMdd form, and that integer is the key for both
 * lookups and inserts.
 */
package com.dralera.android.calendar;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.HashStorage;
import unnamed.Logger;

public final class SignInDatabase {
    public static void upgradeSignInTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A database older than version 9 loses all its sign-in rows, because the table is dropped
        // and recreated with signdate as the primary key.
        if (oldVersion < 9) {
            db.execSQL("DROP TABLE IF EXISTS signin;");
            db.execSQL("create table signin(signdate integer(8,0) NOT NULL , count integer DEFAULT 0, rights text ,schedule text,PRIMARY KEY(\"signdate\"));");
        }
    }

    public static void clearSignIn() {
        HashStorage.getDatabase().execSQL("delete from signin;");
    }

    public static boolean isSignedInToday() {
        Time today = new Time();
        // Time.month is 0-based, hence the +1 below. Day 5 of month index 2 in year Y encodes as
        // Y*10000 + 305.
        today.setToNow();
        // date encoded as yyyyMMdd
        return isSignedIn((((today.year * 10000) + ((today.month + 1) * 100)) + today.monthDay));
    }

    public static boolean isSignedIn(int signDate) {
        // Only existence matters, so the count of matching rows is read and the cursor is closed
        // before returning.
        Cursor c = HashStorage.getDatabase().query("signin", new String[]{"signdate"}, "signdate = ?", new String[]{String.valueOf(signDate)}, null, null, null);
        int cnt = c.getCount();
        c.close();
        return cnt > 0;
    }

    public static boolean saveSignInResults(JSONObject results) {
        try {
            Logger.logInfo("results:" + results.toString());
            // A missing records, rights or count entry throws here and lands in the outer catch,
            // returning false before any transaction starts.
            JSONArray records = results.getJSONArray("records");
            JSONArray rightsObj = results.getJSONArray("rights");
            int count = results.getInt("count");
            SQLiteDatabase db = HashStorage.getDatabase();
            // All inserts share one transaction, which commits only if setTransactionSuccessful is
            // reached. A failure on any record rolls back the whole batch.
            db.beginTransaction();
            try {
                try {
                    for (int i = 0; i < records.length(); i++) {
                        // Dashes are stripped so that a dash-separated date string matches the
                        // stored yyyyMMdd key.
                        String dateString = records.getString(i).replace("-", "");
                        Cursor cursor = db.query("signin", new String[]{"signdate,count"}, "signdate = ?", new String[]{dateString}, null, null, null);
                        ContentValues values = new ContentValues();
                        values.put("signdate", dateString);
                        // Dates already present are skipped, so repeats within records or from
                        // earlier saves never collide with the primary key. Each new row gets the
                        // same count and rights JSON and an empty schedule.
                        if (cursor.getCount() == 0) {
                            db.execSQL("insert into signin (signdate,count,rights,schedule) values (?,?,?,'');",
                                    new Object[]{dateString, count, rightsObj.toString()});
                        }
                        cursor.close();
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    EventReporter.logException("saveSignInDateResults", e);
                    // Returning here still runs the finally block, which ends the transaction
                    // without committing it.
                    return false;
                }
            } finally {
                db.endTransaction();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
        // An empty records array inserts nothing and still returns true.
        return true;
    }
}
