/*
 * Keeps queued Sync records in the SQLite sync table and replays them. upgradeTable creates the
 * table. saveSync and deleteSync insert, update or remove the row whose id is the record's
 * hashCode, so records with the same api, type and method share one row and a later save
 * overwrites it. process, also reached through startSync, loads every row and hands them all to
 * one SyncTask. pushSync runs a single record at once without storing it.
 */
package com.dralera.android.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;

import unnamed.HashStorage;
import unnamed.Logger;
import com.dralera.android.push.Processor;

public final class SyncManager implements Processor {

    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Schemas below version 11 are dropped and rebuilt, losing any stored rows; from 11 on the
        // table is left alone.
        if (oldVersion < 11) {
            String sql = "DROP TABLE IF EXISTS sync;";
            db.execSQL(sql);
            // Column defaults such as retry 1 apply only to inserts that omit those values;
            // upsertSync always supplies every column.
            sql = "CREATE TABLE sync" +
                    "(" +
                    "id integer NOT NULL," +
                    "sync integer(1,0) NOT NULL DEFAULT 0," +
                    "type integer," +
                    "method integer," +
                    "api text," +
                    "param text," +
                    "timestamp text," +
                    "errorcode integer," +
                    "isLogin integer DEFAULT 0," +
                    "count integer DEFAULT 0," +
                    "retry integer DEFAULT 1," +
                    "PRIMARY KEY(id)" +
                    ");";

            db.execSQL(sql);
        }
    }

    private static SyncManager instance;

    private SyncManager() {

    }

    public static SyncManager getInstance() {
        if (SyncManager.instance == null) {
            SyncManager.instance = new SyncManager();
        }

        return SyncManager.instance;
    }

    /**
     * Exceptions from loading rows or starting the task are printed and swallowed.
     */
    public void startSync() {
        try {
            process();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The record is not saved here; in the shown handlers it is stored from handleResult after a
     * failed result.
     */
    public void pushSync(final Sync sync) {
        try {
            new SyncTask(this).execute(sync);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveSync(Sync sync) {
        if (null != sync) {
            this.upsertSync(sync);
        }
    }

    public void deleteSync(Sync sync) {
        if (null != sync) {
            this.removeSync(sync);
        }

    }

    @Override
    public void process() {
        LinkedList<Sync> items = this.loadSyncs();
        // loadSyncs returns a list even when the table is empty; an empty list still starts a
        // task, which then loops over nothing.
        if (null != items) {
            Sync[] syncs = new Sync[items.size()];
            new SyncTask(this).execute(items.toArray(syncs));
        }
    }

    private LinkedList<Sync> loadSyncs() {
        final Cursor syncCursor = HashStorage.getDatabase().rawQuery(
                "select id," +
                        "sync," +
                        "type," +
                        "method," +
                        "api," +
                        "param," +
                        "timestamp," +
                        "isLogin," +
                        "errorcode," +
                        "count," +
                        "retry " +
                        "from sync ;",
                null
        );

        LinkedList<Sync> items = new LinkedList<>();
        while (syncCursor.moveToNext()) {

            // Column 0 is read but not copied, so the loaded record keeps the constructor's id;
            // its row key is recomputed from hashCode when it is saved or deleted again.
            Sync sync = new Sync();
            sync.setSync(syncCursor.getInt(1));
            sync.setType(syncCursor.getInt(2));
            sync.setMethod(syncCursor.getInt(3));
            sync.setApi(syncCursor.getString(4));
            sync.setParam(syncCursor.getString(5));
            sync.setTimestamp(syncCursor.getString(6));
            // Reverses the inversion of Sync.isLogin: a stored 1 becomes setLogin(0), so isLogin()
            // is true again, matching how upsertSync writes it.
            sync.setLogin(syncCursor.getInt(7) == 1 ? 0 : 1);
            sync.setErrorCode(syncCursor.getInt(8));
            sync.setCount(syncCursor.getInt(9));
            sync.setRetry(syncCursor.getInt(10));
            items.add(sync);
        }

        if (!syncCursor.isClosed()) {
            syncCursor.close();
        }

        Logger.logDebug("querySync sync size:" + items.size());
        return items;
    }

    private boolean upsertSync(Sync sync) {

        final SQLiteDatabase db = HashStorage.getDatabase();
        // The key depends on api, type and method, so these must not change between saveSync and
        // deleteSync, or the delete misses the row.
        int id = sync.hashCode();
        final Cursor existCursor = db.rawQuery(
                "select id from sync " +
                        "where id='" + String.valueOf(id) + "'",
                null
        );
        boolean ifExist = existCursor.getCount() > 0;
        if (!existCursor.isClosed()) {
            existCursor.close();
        }

        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("sync", sync.getSync());
        values.put("type", sync.getType());
        values.put("method", sync.getMethod());
        values.put("api", sync.getApi());
        values.put("param", sync.getParam());
        values.put("timestamp", sync.getTimestamp());
        values.put("isLogin", sync.isLogin() ? 1 : 0);
        values.put("errorcode", sync.getErrorCode());
        values.put("count", sync.getCount());
        values.put("retry", sync.getRetry());

        // Updates when a row with this id exists and inserts otherwise; saveSync ignores the
        // boolean result.
        if (ifExist) {
            return db.update("sync", values, "id=?", new String[]{String.valueOf(id)}) != -1;
        } else {
            return db.insert("sync", null, values) != -1;
        }

    }

    private boolean removeSync(Sync sync) {
        final SQLiteDatabase db = HashStorage.getDatabase();
        int id = sync.hashCode();
        final Cursor existCursor = db.rawQuery(
                "select id from sync " +
                        "where id='" + String.valueOf(id) + "'",
                null
        );
        boolean ifExist = existCursor.getCount() > 0;
        if (!existCursor.isClosed()) {
            existCursor.close();
        }

        // Deletes only when the row exists; a missing row returns false without touching the
        // table.
        return ifExist && db.delete("sync", "id=?", new String[]{String.valueOf(id)}) != -1;
    }

}
