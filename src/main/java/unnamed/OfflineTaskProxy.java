package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dralera.android.web.ApiClient;
import com.loopj.android.http.RequestParams;

/**
 * Offline question sets in the offline_items table. startDownload adds a set for the module being
 * practised: its question ids come from /exer/gaopin, and the questions with their pictures are
 * put into the question cache, so the set can be practised without network. Deleting only marks
 * rows.
 * <p>
 * Row status: 0 while downloading, 1 ready, 2 failed. type is the source the batch was fetched
 * with (4 is textbook sync practice), flag the module flag, items the question ids as a JSON
 * array and expnum their number.
 */
public class OfflineTaskProxy {
	static final int STATUS_DOWNLOADING = 0;
	static final int STATUS_READY = 1;
	static final int STATUS_FAILED = 2;

	/**
	 * Creates the table on databases that do not have it yet; an existing table keeps its rows.
	 */
	public static void createOfflineTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("create table if not exists offline_items(id INTEGER PRIMARY KEY AUTOINCREMENT, kemu integer not null, topic varchar(128) not null, type integer DEFAULT 0, timestamp DATETIME DEFAULT (datetime('now','localtime')),  items varchar(102040) DEFAULT null, status INTEGER DEFAULT 0, flag INTEGER, expnum INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0);");
	}

	/**
	 * Starts downloading a set with the same parameters the practice batch was fetched with.
	 */
	public static void startDownload(int subtype, int kemu, String topic, int flag) {
		ContentValues values = new ContentValues();
		values.put("kemu", kemu);
		values.put("topic", topic);
		values.put("type", subtype);
		values.put("flag", flag);
		values.put("status", STATUS_DOWNLOADING);
		long id = HashStorage.getDatabase().insert("offline_items", null, values);
		if (id == -1) {
			Logger.logError("[OfflineTaskProxy]", "cannot add offline task, topic: " + topic);
			return;
		}

		String kemuName = KemuCatalog.getKemuName(kemu);
		RequestParams params = new RequestParams();
		params.put("topic", topic);
		params.put("kemu", kemuName);
		params.put("flag", Integer.toString(ItemProxy.adjustFlag(kemu, topic, flag)));
		params.put("t", "1");
		params.put("limit", 50);
		if (subtype == 4) {
			params.put("tongbu", "1");
		}
		ApiClient.getCdn("/exer/gaopin", params,
				new OfflineItemsHandler("[OfflineTaskProxy](/exer/gaopin)", id, kemuName));
		ToastUtil.showInfoToast("已加入离线题库,正在下载");
	}

	static void updateTask(long id, ContentValues values) {
		HashStorage.getDatabase().update("offline_items", values, "id = ?",
				new String[] { Long.toString(id) });
	}

	static void setStatus(long id, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		updateTask(id, values);
	}

	public static void markAllTasksDeleted() {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		HashStorage.getDatabase().update("offline_items", values, null, null);
	}

	public static void markTasksDeletedByKemu(int kemu) {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		HashStorage.getDatabase().update("offline_items", values, "kemu = ?",
				new String[] { Integer.toString(kemu) });
	}

	public static void markTaskDeleted(int id) {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		updateTask(id, values);
	}
}
