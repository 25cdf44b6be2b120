/*
 * Stores download task URLs in the tasks_info table through TaskDbHelper, each row tagged with
 * type 1 or 2. Each method opens the database, runs one statement with bound arguments and
 * returns. The read and insert methods also close the database afterward. Only base_url is written
 * or read, so any other DownloadTask fields come back at their defaults.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

class TaskStore {

    private final TaskDbHelper dbHelper;

    TaskStore(Context context) {
        this.dbHelper = new TaskDbHelper(context);
    }

    public List<DownloadTask> getType1Tasks() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT base_url FROM tasks_info WHERE tasks_type=?", new String[]{String.valueOf(1)});
        List<DownloadTask> tasks = new ArrayList<>();
        // When no rows match, this returns an empty list, never null.
        while (cursor.moveToNext()) {
            DownloadTask task = new DownloadTask();
            task.url = cursor.getString(0);
            tasks.add(task);
        }
        cursor.close();
        db.close();
        return tasks;
    }

    /**
     * Same as getType1Tasks, but filtered on type 2.
     */
    public List<DownloadTask> getType2Tasks() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT base_url FROM tasks_info WHERE tasks_type=?", new String[]{String.valueOf(2)});
        List<DownloadTask> tasks = new ArrayList<>();
        while (cursor.moveToNext()) {
            DownloadTask task = new DownloadTask();
            task.url = cursor.getString(0);
            tasks.add(task);
        }
        cursor.close();
        db.close();
        return tasks;
    }

    public void addType1Task(DownloadTask task) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO tasks_info(base_url,tasks_type) values (?,?)", new Object[]{task.url, Integer.valueOf(1)});
        db.close();
    }

    public void addType2Task(DownloadTask task) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO tasks_info(base_url,tasks_type) values (?,?)", new Object[]{task.url, Integer.valueOf(2)});
        db.close();
    }

    public int removeType1Task(String taskUrl) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes every row that matches both URL and type and returns how many were removed, for
        // example 0 when the URL is absent or 2 if it was stored twice.
        return db.delete("tasks_info", "base_url = ? and tasks_type = ?", new String[]{taskUrl, String.valueOf(1)});
    }

    public int removeType2Task(String taskUrl) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.delete("tasks_info", "base_url = ? and tasks_type = ?", new String[]{taskUrl, String.valueOf(2)});
    }

}
