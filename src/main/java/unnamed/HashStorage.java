/*
 * Stores string key/value pairs in the hash table of the app database. The database is opened
 * lazily once and shared by every static method. Writes update the row of a key that already
 * exists or insert a new one, and getHashInt parses stored values as integers.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 保存在SQLite基础上的一个Hash表存储
 */
public class HashStorage {

    /**
     * volatile so that the unsynchronized first check in getDatabase sees a fully assigned
     * reference set by another thread.
     */
    private static volatile SQLiteDatabase database;

    public static SQLiteDatabase getDatabase() {

        // Double-checked locking: only callers that find no database take the class lock, and the
        // helper's getWritableDatabase runs onCreate or onUpgrade when needed.
        if (HashStorage.database == null) {

            synchronized (HashStorage.class) {
                if (HashStorage.database == null) {
                    DraleraDatabaseHelper helper = new DraleraDatabaseHelper(AppSettings.getAppContext());
                    HashStorage.database = helper.getWritableDatabase();
                }
            }

        }

        return HashStorage.database;

    }

    /**
     * Opens the database early, logging instead of throwing if opening fails.
     */
    public static synchronized void open() {
        try {
            HashStorage.getDatabase();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Returns false without writing when key or value is null; otherwise it returns true,
     * regardless of how many rows the update or insert touched.
     */
    public static boolean putHash(final String key, final String value) {
        if (HashStorage.getDatabase() != null && key != null && value != null) {

            //如果哈希表中有对应于key的数据行，那么就直接更新，否则就
            //插入一条新的数据行
            if (HashStorage.getHash(key) != null) {

                ContentValues values = new ContentValues();
                values.put("value", value);
                String[] args = new String[1];
                args[0] = key;
                HashStorage.getDatabase().update("hash", values, "key=?", args);

            } else {

                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", value);

                HashStorage.getDatabase().insert("hash", null, values);

            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 从Hash表里面移除一条数据
     *
     * @param key 需要移除的键值
     */
    public static void removeHash(String key) {
        // Deletes every row whose key matches.
        if (key != null && HashStorage.getDatabase() != null) {
            String[] args = new String[1];
            args[0] = key;
            HashStorage.getDatabase().delete("hash", "key=?", args);
        }
    }

    public static String getHash(String key) {
        String res = null;
        if (key != null && HashStorage.getDatabase() != null) {
            Cursor cursor = HashStorage.getDatabase().rawQuery("select * from hash where key=?", new String[]{key});
            // Only the first matching row is read, and the result is null if there is none.
            if (cursor.moveToFirst()) {
                res = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }

        return res;
    }

    public static int getHashInt(String key) {
        // -1 stands for both a missing key and a value that won't parse, so a stored "x" and no
        // entry both give -1, while "42" gives 42.
        int res = -1;
        String sValue = HashStorage.getHash(key);
        if (sValue != null) {

            try {
                res = Integer.parseInt(sValue);
            } catch (Exception e) {
            }

        }

        return res;
    }

    public static void close() {
        // The field is cleared, so getDatabase afterwards opens the database again.
        if (HashStorage.database != null) {
            HashStorage.database.close();
            HashStorage.database = null;
        }
    }


}
