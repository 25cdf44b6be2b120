/*
 * Defines the app's SQLite database at schema version 16. A fresh install builds every table in
 * one transaction. An older database hands each store's own upgrade routine the old and new
 * versions, also in one transaction. In both paths a failure is logged and the transaction rolls
 * back without rethrowing. The connection locale is set to Chinese before the database is used.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralera.android.calendar.SignInDatabase;
import com.dralera.android.reading.QuestionTable;
import com.dralera.android.sync.SyncManager;

import java.util.Locale;

/**
 * 题分数据库辅助类
 */
public class DraleraDatabaseHelper extends SQLiteOpenHelper {
    public DraleraDatabaseHelper(Context context) {
        // Raising this version number is what makes SQLiteOpenHelper call onUpgrade on databases
        // created with a lower one.
        super(context, "dralera.db", null, 16);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The transaction makes table creation all or nothing. Any failing statement skips
        // setTransactionSuccessful, so endTransaction rolls back, and the exception is only
        // logged.
        db.beginTransaction();
        try {
            // The hash table backs HashStorage's key/value rows. key has no unique constraint, so
            // one row per key depends on HashStorage updating keys that already exist.
            db.execSQL("create table hash(key varchar(64) not null , value varchar(10240) not null );");
            db.execSQL("create table message(id varchar(64) not null, type varchar(32) DEFAULT 'text', content varchar(10240), timestamp INTEGER, read INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0);");
            db.execSQL("create table frequent_items(id INTEGER PRIMARY KEY AUTOINCREMENT, kemu int, flag int, len int, offset int, topic varchar(256), items varchar(10240));");
            db.execSQL("create table itemhistory(id INTEGER PRIMARY KEY AUTOINCREMENT, qid varchar(64) not null, eid varchar(64) DEFAULT null, type integer DEFAULT 1, answer INTEGER DEFAULT 0, correct INTEGER DEFAULT 0, elapsed INTEGER DEFAULT 0, sync INTEGER DEFAULT 0, created_at DATETIME DEFAULT (datetime('now','localtime')), kemu int);");
            // The question table's create statement is taken from QuestionTable, which also
            // handles that table's upgrade below.
            db.execSQL(QuestionTable.createTableSql);
            db.execSQL("create table formula(id varchar(128) not null, name varchar(256), category varchar(256), type varchar(32), preview varchar(256), content varchar(10240), parent varchar(128), keywords varchar(10240), timestamp varchar(64), sync integer default 0);");
            db.execSQL("create table course(id varchar(32),kemu varchar(32) , name varchar(32) , content varchar,version varchar(32) DEFAULT '1');");
            db.execSQL("CREATE TABLE wrong_items (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid TEXT NOT NULL,kemu INTEGER,type  INTEGER DEFAULT 1,created_at DATETIME DEFAULT (datetime('now','localtime')),answer INTEGER DEFAULT 0,lables varchar(10240),attachs varchar(10240),sync int DEFAULT 0,deleted INTEGER DEFAULT 0);");
            db.execSQL("CREATE TABLE collection_item(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid varchar(64) not null, kemu int,created_at DATETIME DEFAULT (datetime('now','localtime')), lables varchar(10240),attachs varchar(10240),sync int DEFAULT 0,deleted int DEFAULT 0);");
            db.execSQL("create table offline_items(id INTEGER PRIMARY KEY AUTOINCREMENT, kemu integer not null, topic varchar(128) not null, type integer DEFAULT 0, timestamp DATETIME DEFAULT (datetime('now','localtime')),  items varchar(102040) DEFAULT null, status INTEGER DEFAULT 0, flag INTEGER, expnum INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0);");
            // signin uses signdate as its primary key, so there is at most one row per date value.
            db.execSQL("create table signin(signdate integer(8,0) NOT NULL , count integer DEFAULT 0, rights text ,schedule text,PRIMARY KEY(\"signdate\"));");
            db.execSQL("CREATE TABLE sync(id integer NOT NULL,sync integer(1,0) NOT NULL DEFAULT 0,type integer,method integer,api text,param text,timestamp text,errorcode integer,isLogin integer DEFAULT 0,count integer DEFAULT 0,retry integer DEFAULT 1,PRIMARY KEY(id));");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            EventReporter.logException("[DBHelper]", e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each store migrates its own tables from oldVersion to newVersion. They run in this order
        // inside one transaction, so one that throws rolls back all their changes.
        db.beginTransaction();
        try {
            CommunityApi.upgradeTable(db, oldVersion, newVersion);
            ItemStore.upgradeTable(db, oldVersion, newVersion);
            ItemHistoryProxy.upgradeTable(db, oldVersion, newVersion);
            QuestionTable.upgrade(db, oldVersion, newVersion);
            FavoriteStore.upgradeTable(db, oldVersion, newVersion);
            CourseStore.upgradeCourseTable(db, oldVersion, newVersion);
            OfflineTaskProxy.createOfflineTable(db, oldVersion, newVersion);
            SignInDatabase.upgradeSignInTable(db, oldVersion, newVersion);
            SyncManager.upgradeTable(db, oldVersion, newVersion);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            EventReporter.logException("[DBHelper]", e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (db != null) {
            // onConfigure runs before onCreate, onUpgrade and onOpen, so the Chinese locale
            // applies to each later statement that uses localized collation.
            db.setLocale(Locale.CHINA);
        }
        super.onConfigure(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
