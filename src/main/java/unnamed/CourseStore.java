/*
 * Imports course menus from JSON assets into the SQLite table course and answers read queries over
 * it. syncCourses decides when importCourses runs; the import reads menus/jiaocai.json for the
 * textbook list, then menus/<root_id>.json for each textbook, storing one row per root_id. The
 * queries parse the stored content and walk its tree object, whose children items carry id, name
 * and their own children. Menu status is kept apart, per kemu, in HashStorage.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CourseStore — 从 assets 的菜单 JSON 导入课程到数据库，并提供查询
 */
public final class CourseStore {

    /**
     * Schema version: an upgrade from below this number drops and recreates the course table.
     */
    private static final int DB_VERSION = 6;
    /**
     * Version of the bundled menu assets; syncCourses reimports whenever the number stored in
     * HashStorage differs from it.
     */
    private static final int COURSE_DATA_VERSION = 31;
    private static final String DB_CONTENT_VERSION = "2";
    private static final String DB_TABLE_NAME = "course";
    private static final String HASH_COURSE_VERSION_KEY = "course-version-key";
    private static final String HASH_COURSE_MENU_STATUS_KEY = "course-menu-status-key";
    
    /**
     * Recreating the table discards every course row, so an import must refill it. For example, an
     * upgrade from 5 rebuilds the table, while one from 6 leaves it alone.
     */
    public static void upgradeCourseTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < DB_VERSION) {
            db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_NAME + ";");
            db.execSQL("create table " + DB_TABLE_NAME
                    + "(id varchar(32),kemu varchar(32) , name varchar(32) "
                    + ", content varchar,version varchar(32) DEFAULT '1');");
        }
    }

    /**
     * With allowInitial true the import always runs and the version is recorded afterwards.
     * Otherwise it runs only on a mismatch: a stored 30 against 31 triggers it, while 31 does
     * nothing.
     */
    public static void syncCourses(boolean allowInitial) {
        if (allowInitial) {
            importCourses();
            HashStorage.putHash(CourseStore.HASH_COURSE_VERSION_KEY, String.valueOf(COURSE_DATA_VERSION));
        } else {
            int storedVersion = HashStorage.getHashInt(HASH_COURSE_VERSION_KEY);
            int currentVersion = COURSE_DATA_VERSION;
            if ( currentVersion != storedVersion) {
                HashStorage.putHash(CourseStore.HASH_COURSE_VERSION_KEY, String.valueOf(COURSE_DATA_VERSION));
                importCourses();
            }
            
        }
    }
    
    /**
     * Reads the whole asset under menus/ into one string without line breaks and parses it. A
     * missing asset raises IOException and malformed text raises JSONException.
     */
    private static JSONObject readMenuJson(String fileName) throws IOException, JSONException {
        Context ctx = AppSettings.getAppContext();
        InputStream is = ctx.getAssets().open("menus/" + fileName);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = null;
        StringBuilder sb = new StringBuilder();

        while ((line = br.readLine()) != null) {
            sb.append(new String(line.getBytes(), "UTF-8"));
        }
        br.close();
        JSONObject courseData = new JSONObject(sb.toString());
        return courseData;
    }



    /**
     * All rows are written in one transaction. If a JSONException or IOException occurs (a missing
     * asset, or an entry lacking kemu, name or root_id), setTransactionSuccessful is skipped, so
     * endTransaction rolls back the whole run and the old rows stay.
     */
    private static void importCourses() {
        SQLiteDatabase db = HashStorage.getDatabase();
        db.beginTransaction();
        try {
            JSONObject jiaocaiData = readMenuJson("jiaocai.json");

            JSONArray array = jiaocaiData.getJSONArray("results");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String kemu = obj.getString("kemu");
                String name = obj.getString("name");
                String rootId = obj.getString("root_id");

                JSONObject courseData = readMenuJson(rootId + ".json");
                ContentValues values = new ContentValues();
                values.put("kemu", kemu);
                values.put("name", name);
                values.put("id", rootId);
                values.put("content", courseData.toString());
                values.put("version", DB_CONTENT_VERSION);
                // Upsert keyed by id: the row is updated first and inserted only when no row
                // matched, so a rerun replaces content instead of duplicating rows.
                int rows = db.updateWithOnConflict(DB_TABLE_NAME, values, "id=?",
                        new String[] { rootId },
                        SQLiteDatabase.CONFLICT_FAIL);
                if (rows < 1) {
                    db.insert(DB_TABLE_NAME, null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Lists one kemu's textbooks as {"jiaocai":[{id,name},...]}. It skips any row whose id equals
     * its kemu, which is the row getCourseTree reads. No match gives an empty array.
     */
    public static JSONObject getCoursesByKemu(String kemu) {
        SQLiteDatabase db = HashStorage.getDatabase();
        String sql = "select " + "id,name" + " from " + DB_TABLE_NAME
                + " where " + "id!=kemu and kemu=?" + ";";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(kemu) });
        
        JSONObject dataObj = new JSONObject();
        JSONArray objArray = new JSONArray();

        Logger.logInfo("kemu:" + kemu + ";cursor count:" + cursor.getCount());

        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String name = cursor.getString(1);

                JSONObject itemObj = new JSONObject();
                itemObj.put("id", id);
                itemObj.put("name", name);

                objArray.put(itemObj);
            }
            dataObj.put("jiaocai", objArray);
        } catch (JSONException e) {
            e.printStackTrace();
            
        } finally {
            cursor.close();
        }

        return dataObj;
    }

    public static String findCourseId(String kemu, String name) {
        SQLiteDatabase db = HashStorage.getDatabase();
        String sql = "select " + "id"
                + " from " + DB_TABLE_NAME + " where " + "kemu=?"
                + " and name=?;";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(kemu), String.valueOf(name) });

        String resultId = null;
        if (cursor.moveToFirst()) {
            resultId = cursor.getString(0);
        }
        cursor.close();

        return resultId;
    }

    /**
     * Reads the row whose id and kemu both equal the argument. rootid and rootName come from tree,
     * id and name from tree's first child, and children is that child's children array. alt_name
     * and alt_desc come from the first of those. An absent row gives an empty object.
     */
    public static JSONObject getCourseTree(String kemu) {
        SQLiteDatabase db = HashStorage.getDatabase();
        String sql = "select " + "content"
                + " from " + DB_TABLE_NAME + " where " + "id=kemu and id=?"
                + ";";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(kemu) });
        
        

        JSONObject resultObj = new JSONObject();

        
        Logger.logInfo("kemu:" + kemu + " ;cursor count:" + cursor.getCount());

        try {
            // If a level has no children, getJSONObject(0) throws; the exception is caught and the
            // keys already put are returned.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String content = cursor.getString(0);

                JSONObject contentObj = new JSONObject(content);
                JSONObject treeObj = contentObj.getJSONObject("tree");

                JSONArray treeArray = treeObj.getJSONArray("children");


                resultObj.put("rootid",treeObj.getString("id"));
                resultObj.put("rootName", treeObj.getString("name"));
                treeObj = treeArray.getJSONObject(0);
                String id = treeObj.getString("id");
                String name = treeObj.getString("name");

                resultObj.put("id", id);
                resultObj.put("name", name);
                treeArray = treeObj.getJSONArray("children");
                
                JSONObject childObj = treeArray.getJSONObject(0);
                // optString falls back to null, and org.json's put with null removes the key, so
                // missing alt fields are simply absent.
                resultObj.put("alt_name",childObj.optString("alt_name", null));
                resultObj.put("alt_desc",childObj.optString("alt_desc", null));

                resultObj.put("children", treeArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return resultObj;
    }
    
    /**
     * Collects the top-level chapters of every row matching kemu and name into one list. Each item
     * keeps id, name, children and any alt fields. rootid is overwritten per row, so the last
     * row's wins. With no rows the result is {"list":[]}.
     */
    public static JSONObject getCourseList(String kemu, String jiaocai) {
        SQLiteDatabase db = HashStorage.getDatabase();
        String sql = "select " + "content" + " from " + DB_TABLE_NAME
                + " where " + "kemu=? and name=?;";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(kemu), String.valueOf(jiaocai) });

        JSONObject dataObj = new JSONObject();
        JSONArray objArray = new JSONArray();

        Logger.logInfo("kemu:" + kemu + "; name:"
                + jiaocai + ";cursor count:" + cursor.getCount());

        try {
            while (cursor.moveToNext()) {
                String content = cursor.getString(0);
                JSONObject contentObj = new JSONObject(content);
                JSONObject treeObj = contentObj.getJSONObject("tree");

                JSONArray treeArray = treeObj.getJSONArray("children");


                dataObj.put("rootid",treeObj.getString("id"));
                for (int index=0; index<treeArray.length(); index++) {
                    treeObj = treeArray.getJSONObject(index);
                    String id = treeObj.getString("id");
                    String name = treeObj.getString("name");
                    JSONArray children = treeObj.getJSONArray("children");
                    
                    JSONObject itemObj = new JSONObject();
                    itemObj.put("id", id);
                    itemObj.put("children", children);
                    itemObj.put("name", name);
                    itemObj.put("alt_name",treeObj.optString("alt_name", null));
                    itemObj.put("alt_desc",treeObj.optString("alt_desc", null));
                    
                    objArray.put(itemObj);
                }
            }
            dataObj.put("list", objArray);
        } catch (JSONException e) {
            e.printStackTrace();
            
        } finally {
            cursor.close();
        }

        return dataObj;
    }
    
    /**
     * Returns tree.children of the row with this id, or null when no row matches or the content
     * lacks those keys.
     */
    private static JSONArray getRootChildren(String kemu) {
        SQLiteDatabase db = HashStorage.getDatabase();
        String sql = "select " + "content" + " from " + DB_TABLE_NAME
                + " where " + "id=?" + ";";
        

        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(kemu) });

        
        Logger.logInfo("rootId:" + kemu + ";cursor count:" + cursor.getCount());

        try {
            if (cursor.moveToNext()) {
                String content = cursor.getString(0);
                JSONObject contentObj = new JSONObject(content);
                JSONObject treeObj = contentObj.getJSONObject("tree");

                JSONArray treeArray = treeObj.getJSONArray("children");
                
                return treeArray;
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
            
        } finally {
            cursor.close();
        }

        
        return null;
    }

    /**
     * Scans one tree level for the item whose id matches and returns its children. Null input, no
     * match or a JSON error all give null.
     */
    private static JSONArray findChildren(JSONArray array, String id) {
        try {
            if (null != array) {

                for (int index=0; index<array.length(); index++) {
                    JSONObject item = array.getJSONObject(index);

                    String itemId = item.getString("id");
                    if (id.equals(itemId)) {
                        return item.getJSONArray("children");
                    }
                }
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    private static JSONArray findChildrenOf(JSONArray arr, String id) {
        try {
            if (null != arr) {

                for (int index=0; index<arr.length(); index++) {
                    JSONObject item = arr.getJSONObject(index);

                    String itemId = item.getString("id");
                    if (itemId.equals(id)) {
                        return item.getJSONArray("children");
                    }
                }
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Descends two levels from textbook jiaocai's root: first the item id1, then item id2 among
     * its children, returning id2's children. A miss at any level yields null, which the next
     * lookup passes through.
     */
    public static JSONArray getSubChildren(String jiaocai, String id1, String id2) {
        JSONArray rootChildren = getRootChildren(jiaocai);
        return findChildrenOf(findChildren(rootChildren, id1), id2);
    }
    
    /**
     * Returns the saved status array for kemu. It returns an empty array when kemu is null,
     * nothing was saved, or the saved text isn't a JSON array.
     */
    public static JSONArray loadMenuStatus(String kemu) {
        if (null == kemu) {
            return new JSONArray();
        }
        
        String jsonstr = HashStorage.getHash(HASH_COURSE_MENU_STATUS_KEY + kemu);
        if (null == jsonstr) {
            return new JSONArray();
        }
        try {
            return new JSONArray(jsonstr);
        } catch (JSONException e) {
            e.printStackTrace();
            
        }
        return new JSONArray();
    }
    
    /**
     * The key is the prefix plus kemu; kemu x gives course-menu-status-keyx. A null kemu stores
     * nothing and returns false.
     */
    public static boolean saveMenuStatus(JSONArray obj, String kemu) {
        if (null == kemu) {
            return false;
        }
        return HashStorage.putHash(HASH_COURSE_MENU_STATUS_KEY + kemu, obj.toString());
    }
}
