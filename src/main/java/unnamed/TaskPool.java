/*
 * Keeps unfinished downloads in a map keyed by URL, mirrored row for row in the tasks_pool table,
 * and loads every saved row when constructed so paused progress survives a restart. saveTask and
 * removeTaskByKey change the map and the table together, while findTask reads only the map. Each
 * database access opens its own connection and closes it afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The unfinished downloads, keyed by URL: kept in memory and in tasks_pool, so the progress of a
 * paused download is known after a restart. Only tasks with a known size are saved.
 */
class TaskPool {
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
    private final TaskDbHelper dbHelper;

    TaskPool(Context context) {
        this.dbHelper = new TaskDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT url, file, total, done FROM tasks_pool", null);
        while (cursor.moveToNext()) {
            DownloadTask task = new DownloadTask();
            task.url = cursor.getString(0);
            String path = cursor.getString(1);
            // A row saved with a null file leaves the task's file and fileName unset.
            if (path != null) {
                task.file = new File(path);
                task.fileName = task.file.getName();
            }
            task.total = cursor.getInt(2);
            task.done = cursor.getInt(3);
            tasks.put(task.url, task);
        }
        cursor.close();
        db.close();
    }

    void saveTask(DownloadTask task) {
        tasks.put(task.url, task);
        ContentValues values = new ContentValues();
        values.put("url", task.url);
        values.put("file", task.file == null ? null : task.file.getPath());
        values.put("total", task.total);
        values.put("done", task.done);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // url is the table's primary key, so saving the same URL again replaces its row, updating
        // done and total, instead of failing.
        db.insertWithOnConflict("tasks_pool", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    DownloadTask findTask(String key) {
        return tasks.get(key);
    }

    void removeTask(DownloadTask task) {
        removeTaskByKey(task.url);
    }

    void removeTaskByKey(String key) {
        tasks.remove(key);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("tasks_pool", "url = ?", new String[]{key});
        db.close();
    }
}
