package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载任务数据库: tasks_info holds the task URLs of TaskStore (tasks_type 1 started, 2 paused),
 * tasks_pool the progress of the unfinished downloads of TaskPool.
 */
class TaskDbHelper extends SQLiteOpenHelper {

    TaskDbHelper(Context context) {
        super(context, "download_tasks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tasks_info(id INTEGER PRIMARY KEY AUTOINCREMENT, base_url varchar(1024) not null, tasks_type integer);");
        db.execSQL("create table tasks_pool(url varchar(1024) PRIMARY KEY, file varchar(1024), total integer DEFAULT 0, done integer DEFAULT 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
