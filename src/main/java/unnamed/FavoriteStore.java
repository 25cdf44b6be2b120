/*
 * Keeps favourite questions (collection_item) and wrong-answer records (wrong_items) per subject
 * code in SQLite and mirrors them with a server. Local changes write the row with sync=0 and post
 * it through pushCollectionChange, whose CollectionPushCallback sets sync to 1 when the server
 * answers. syncAll re-posts every pending row, then starts a paged download for each of two
 * subjects and two types; CollectionSyncCallback applies each page and stores its last_id through
 * saveLastId. List readers sort by created_at, newest first, and skip rows whose question text
 * QuestionLoader has not loaded yet, starting that load instead.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.ProblemRef;
import com.dralera.android.web.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteStore {
	/**
	 * created_at is compared as text in queries such as created_at < ?; this format is zero-padded
	 * with the largest field first, so text order equals time order. The table default
	 * datetime('now','localtime') produces the same shape.
	 */
	static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	public static void upgradeTable(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// newVersion is not read; any database already at version 15 or later is left as it is.
		if (oldVersion < 15) {
			// the tables are recreated; existing data is not preserved.
			db.execSQL("DROP TABLE IF EXISTS collection_item;");
			db.execSQL("CREATE TABLE collection_item(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid varchar(64) not null, kemu int,created_at DATETIME DEFAULT (datetime('now','localtime')), lables varchar(10240),attachs varchar(10240),sync int DEFAULT 0,deleted int DEFAULT 0);");
			db.execSQL("DROP TABLE IF EXISTS wrong_items;");
			db.execSQL("CREATE TABLE wrong_items (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid TEXT NOT NULL,kemu INTEGER,type  INTEGER DEFAULT 1,created_at DATETIME DEFAULT (datetime('now','localtime')),answer INTEGER DEFAULT 0,lables varchar(10240),attachs varchar(10240),sync int DEFAULT 0,deleted INTEGER DEFAULT 0);");
		}
	}

	/**
	 * Both collection_item and wrong_items are checked, so syncAll uploads whenever either table
	 * has a pending row.
	 */
	public static boolean hasUnsynced() {
		SQLiteDatabase db = HashStorage.getDatabase();
		Cursor cursor = db.rawQuery(
				"select qid from collection_item where sync=? union all select qid from wrong_items where sync=?",
				new String[] { "0", "0" });
		boolean hasUnsync = false;
		if (cursor.getCount() > 0) {
			hasUnsync = true;
		}
		cursor.close();
		return hasUnsync;
	}

	/**
	 * A null qid returns false without querying; a match needs both qid and subject code.
	 */
	public static boolean isCollected(String qid, int kemu) {
		boolean isCollection = false;
		if (qid != null) {
			SQLiteDatabase db = HashStorage.getDatabase();
			Cursor cursor = db.rawQuery(
					"select qid from collection_item where qid=? and kemu=?",
					new String[] { qid, Integer.toString(kemu) });
			if (cursor.getCount() > 0) {
				isCollection = true;
			}
			cursor.close();
		}
		return isCollection;
	}

	/**
	 * fetch first list when initial timestamp is null<br>
	 * fetch in descending order of created-time
	 */
	public static JSONArray getCollectionsBefore(String pivotTime, int listSize, int kemu) {
		JSONArray result = null;
		// With no pivot the result equals getCollectionPage(0, listSize, kemu). Otherwise up to
		// listSize rows strictly older than pivotTime are returned; passing the timestamp of the
		// last item shown gives the next page, and rows sharing exactly that timestamp are
		// skipped.
		if (pivotTime == null) {
			result = getCollectionPage(0, listSize, kemu);
		} else {
			SQLiteDatabase db = HashStorage.getDatabase();
			// The single entry "qid, created_at" becomes two columns in the generated SQL;
			// buildItemJson finds them by name.
			Cursor cursor = db.query("collection_item", new String[] {
					"qid, created_at" }, "created_at < ? and kemu = ?",
					new String[] { pivotTime, Integer.toString(kemu)}, null,
					null, "created_at desc", Integer.toString(listSize));
			result = new JSONArray();
			while (cursor.moveToNext()) {
				JSONObject item = buildItemJson(cursor, kemu);
				if (item != null) {
					result.put(item);
				}
			}
			cursor.close();
			Log.d("[CollectionProxy]", "get a list of favorite items: "
					+ result.length());
		}
		return result;
	}

	/**
	 * returns one page of favorite items of a subject, newest first.
	 * <code>offset</code> is the number of rows skipped, <code>size</code>
	 * the maximum number of rows.
	 */
	public static JSONArray getCollectionPage(int offset, int size, int kemu) {
		SQLiteDatabase db = HashStorage.getDatabase();
		// The limit string "offset,size" uses SQLite's LIMIT offset,count form: offset 20, size 10
		// returns rows 21 to 30.
		Cursor cursor = db.query("collection_item",
				new String[] { "qid, created_at" }, "kemu = ?",
				new String[] { Integer.toString(kemu) }, null, null, "created_at desc", Integer.toString(offset) + "," + Integer.toString(size));
		JSONArray result = new JSONArray();
		// This is the raw row count; the result can be shorter because buildItemJson drops rows
		// without loaded questions.
		Log.d("[CollectionProxy]", "total raw records: " + cursor.getCount());
		while (cursor.moveToNext()) {
			JSONObject item = buildItemJson(cursor, kemu);
			if (item != null) {
				result.put(item);
			}
		}
		cursor.close();
		Log.d("[CollectionProxy]", "get a list of favorite items: "
				+ result.length());
		return result;
	}

	/**
	 * Returns every favourite qid of a subject whose question QuestionLoader reports present,
	 * newest first; getUnavailableCollectionQids returns the rest of the same rows.
	 */
	public static JSONArray getAvailableCollectionQids(int kemu) {
		SQLiteDatabase db = HashStorage.getDatabase();
		Cursor cursor = db.query("collection_item", new String[] {
				"qid, created_at" }, "kemu = ?",
				new String[] { Integer.toString(kemu) }, null, null, "created_at desc", null);
		JSONArray result = new JSONArray();
		while (cursor.moveToNext()) {
			String qid = cursor.getString(0);
			if (QuestionLoader.hasQuestion(qid)) {
				result.put(qid);
			}
		}
		cursor.close();
		Log.d("[CollectionProxy]",
				"get a list of all available items: " + result.length());
		return result;
	}

	public static JSONArray getUnavailableCollectionQids(int kemu) {
		SQLiteDatabase db = HashStorage.getDatabase();
		Cursor cursor = db.query("collection_item", new String[] {
				"qid, created_at" }, "kemu = ?",
				new String[] { Integer.toString(kemu) }, null, null, "created_at desc", null);
		JSONArray result = new JSONArray();
		while (cursor.moveToNext()) {
			String qid = cursor.getString(0);
			if (!QuestionLoader.hasQuestion(qid)) {
				result.put(qid);
			}
		}
		cursor.close();
		Log.d("[CollectionProxy]",
				"get a list of all available items: " + result.length());
		return result;
	}

	/**
	 * Returns null when the question text is not loaded yet, after starting its load so a later
	 * read can include the row. Any exception is reported and also yields null, so callers simply
	 * skip the row.
	 */
	private static JSONObject buildItemJson(Cursor cursor, int kemu) {
		JSONObject result = null;
		try {
			JSONObject item = new JSONObject();
			String qid = cursor.getString(cursor.getColumnIndex("qid"));
			item.put("qid", qid);
			item.put("kemu", kemu);
			item.put("timestamp",
					cursor.getString(cursor.getColumnIndex("created_at")));
			JSONObject question = QuestionLoader.getQuestionObject(qid);
			if (question == null) {
				QuestionLoader.loadQuestion(qid, KemuCatalog.getKemuName(kemu));
			} else {
				item.put("qTxt", question.getString("content"));
				result = withFormattedTime(item);
			}
		} catch (Exception e) {
			EventReporter.logException(
					"[CollectionProxy] parse database record into json", e);
		}
		return result;
	}

	/**
	 * Parses timestamp with dateFormat and adds qTime from TimeFormatter to the same object; a
	 * timestamp not in yyyy-MM-dd HH:mm:ss shape throws ParseException.
	 */
	public static JSONObject withFormattedTime(JSONObject object)
			throws ParseException, JSONException {
		String timestamp = object.getString("timestamp");
		object.put(
				"qTime",
				TimeFormatter.format(dateFormat.parse(timestamp)
						.getTime()));
		return object;
	}

	/**
	 * insert into DB (or refresh the timestamp if already present) and push
	 * to server.
	 * 
	 * @return false if an error occurred
	 */
	public static boolean addCollection(String qid, int kemu) {
		boolean result = false;
		try {
			String kemuName = KemuCatalog.getKemuName(kemu);
			// The question text is requested up front so list readers can show this item later.
			if (QuestionLoader.getQuestion(qid) == null) {
				QuestionLoader.loadQuestion(qid, kemuName);
			}
			SQLiteDatabase db = HashStorage.getDatabase();
			// For an existing row, refreshing created_at moves it to the top of the newest-first
			// lists, and sync=0 marks it for upload again. The update matches by qid only.
			if (isCollected(qid, kemu)) {
				ContentValues values = new ContentValues();
				values.put("created_at", dateFormat.format(new Date().getTime()));
				values.put("sync", 0);
				db.update("collection_item", values, "qid=?",
						new String[] { qid });
				Log.d("[CollectionProxy]", "update a favorite item: " + qid);
			} else {
				// created_at is left to the column default, the current local time.
				ContentValues values = new ContentValues();
				values.put("qid", qid);
				values.put("kemu", kemu);
				values.put("sync", 0);
				db.insert("collection_item", null, values);
				Log.d("[CollectionProxy]", "insert a favorite item: " + qid);
			}
			// true is returned once the request is posted, before the server answers; if the push
			// fails the row keeps sync=0 and uploadUnsynced sends it again.
			pushCollectionChange(true, true, qid, kemuName);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * isCollection picks the type, "timu" (favourite) or "wrong", and isAdd the endpoint,
	 * "/exer/collection/add" or "/exer/collection/del". The callback marks the matching table's row
	 * synced.
	 */
	private static void pushCollectionChange(boolean isCollection, boolean isAdd, String qid,
			String kemu) {
		RequestParams params = new RequestParams();
		params.put("oid", qid);
		// kemu here is the subject name from KemuCatalog, not the numeric code stored in the
		// tables.
		params.put("kemu", kemu);
		params.put("collection_type", isCollection ? "timu" : "wrong");
		String requestUrl = "/exer/collection/" + (isAdd ? "add" : "del");
		ApiClient.post(requestUrl, params, new CollectionPushCallback(
				"[CollectionProxy]" + requestUrl, qid, isCollection));
	}

	/**
	 * Pending qids are gathered into maps keyed by qid, so a qid seen twice in one table is posted
	 * once, with the subject name read last. Every pending row is posted as an add.
	 */
	public static void uploadUnsynced() {
		Map<String, String> collections = new HashMap<String, String>();
		Map<String, String> wrongs = new HashMap<String, String>();
		SQLiteDatabase db = HashStorage.getDatabase();
		Cursor cursor = db
				.query("collection_item",
						new String[] { "qid, kemu" }, "sync = ?",
						new String[] { "0" }, null, null, null);
		while (cursor.moveToNext()) {
			collections.put(cursor.getString(0),
					KemuCatalog.getKemuName(cursor.getInt(1)));
		}
		cursor.close();

		cursor = db.query("wrong_items",
				new String[] { "qid, kemu" },
				"sync = ?", new String[] { "0" }, null,
				null, null);
		while (cursor.moveToNext()) {
			wrongs.put(cursor.getString(0),
					KemuCatalog.getKemuName(cursor.getInt(1)));
		}
		cursor.close();

		for (Map.Entry<String, String> entry : collections.entrySet()) {
			pushCollectionChange(true, true, entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, String> entry : wrongs.entrySet()) {
			pushCollectionChange(false, true, entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Removes every row of both tables locally only; nothing is pushed and the saved last_id
	 * cursors are not touched.
	 */
	public static void clearAll() {
		try {
			SQLiteDatabase db = HashStorage.getDatabase();
			db.delete("wrong_items", null, null);
			db.delete("collection_item", null, null);
		} catch (Exception e) {
			EventReporter.logException("[CollectionProxy]", e);
		}
	}

	/**
	 * listSize 0 or less means no limit. With a pivot only rows strictly older than it are
	 * returned. A row whose question is not loaded is skipped and its load started; an exception
	 * skips only that row.
	 */
	public static JSONArray getRecentWrong(String pivot, int listSize, int kemu) {
		SQLiteDatabase db = HashStorage.getDatabase();
		JSONArray wrongs = new JSONArray();
		String limit = null;
		if (listSize > 0) {
			limit = Integer.toString(listSize);
		}
		String timeSelection = null;
		String[] values = null;
		String selection = "kemu=?";
		if (pivot == null) {
			values = new String[] { Integer.toString(kemu) };
		} else {
			timeSelection = "created_at < ? ";
			selection = "kemu=?" + " and " + timeSelection;
			values = new String[] { Integer.toString(kemu), pivot };
		}
		Cursor cursor = db.query("wrong_items", new String[] { "id", "qid",
				"type", "answer", "created_at", "lables", "attachs" },
				selection, values, null, null, "created_at desc", limit);
		while (cursor.moveToNext()) {
			try {
				JSONObject wrong = new JSONObject();
				String qid = cursor.getString(1);
				wrong.put("id", cursor.getInt(0));
				wrong.put("qid", qid);
				wrong.put("type", cursor.getInt(2));
				wrong.put("answer", cursor.getInt(3));
				wrong.put("timestamp", cursor.getString(4));
				wrong.put("lables", cursor.getString(5));
				wrong.put("attachs", cursor.getString(6));

				JSONObject question = QuestionLoader.getQuestionObject(qid);
				if (question == null) {
					QuestionLoader.loadQuestion(qid,
							KemuCatalog.getKemuName(kemu));
				} else {
					wrong.put("qTxt", question.getString("content"));
					wrongs.put(withFormattedTime(wrong));
				}
			} catch (Exception e) {
				EventReporter.logException("[CollectionProxy](getRecentHistory)", e);
				e.printStackTrace();
			}
		}
		cursor.close();
		return wrongs;
	}

	/**
	 * Returns every wrong_items qid of the subject whose question is present, newest first; the
	 * query has no row limit.
	 */
	public static JSONArray getWrongAvailableQids(int kemu) {
		SQLiteDatabase db = HashStorage.getDatabase();
		Cursor cursor = db.query("wrong_items", new String[] {
				"qid, created_at" }, "kemu = ?",
				new String[] { Integer.toString(kemu) }, null, null, "created_at desc", null);
		JSONArray result = new JSONArray();
		while (cursor.moveToNext()) {
			String qid = cursor.getString(0);
			if (QuestionLoader.hasQuestion(qid)) {
				result.put(qid);
			}
		}
		cursor.close();
		Log.d("[CollectionProxy]",
				"get a list of limited(max 50) available items: "
						+ result.length());
		return result;
	}

	public static JSONArray getWrongUnavailableQids(int kemu) {
		SQLiteDatabase db = HashStorage.getDatabase();
		Cursor cursor = db.query("wrong_items", new String[] {
				"qid, created_at" }, "kemu = ?",
				new String[] { Integer.toString(kemu) }, null, null, "created_at desc", null);
		JSONArray result = new JSONArray();
		while (cursor.moveToNext()) {
			String qid = cursor.getString(0);
			if (!QuestionLoader.hasQuestion(qid)) {
				result.put(qid);
			}
		}
		cursor.close();
		Log.d("[CollectionProxy]",
				"get a list of limited(max 50) available items: "
						+ result.length());
		return result;
	}

	/**
	 * answer must be 1 to 4, otherwise -1 is returned and nothing is written. A type 1 record is
	 * stored with the answer as choice. Returns the new row id, 0 when an existing row was
	 * updated, or -1 on failure.
	 */
	public static long addWrongWithChoice(String qid, int answer, int kemu) {
		long rowId;
		if (answer > 4 || answer < 1) {
			Log.e("[CollectionProxy]", "Invalid answer value: " + answer);
			rowId = -1;
		} else {
			JSONObject attachs = new JSONObject();
			try {
				attachs.put("choice", String.valueOf(answer));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			rowId = addWrongRecord(qid, kemu, 1, attachs);
		}
		return rowId;
	}

	/**
	 * Only answer 2 maps to type 0 and is stored as a type 2 record; answers 1, 3 and 4 write
	 * nothing and return 0. Example: answer 3 gives type 2, so 0 is returned. Values outside 1 to
	 * 4 return -1.
	 */
	public static long addWrongWithChoiceTwo(String qid, int answer, int kemu) {
		long rowId;
		if (answer > 4 || answer < 1) {
			Log.e("[CollectionProxy]", "Invalid answer value: " + answer);
			rowId = -1;
		} else {
			int type;
			switch (answer) {
			case 2:
				type = 0;
				break;
			case 3:
				type = 2;
				break;
			case 4:
				type = 1;
				break;
			default:
				type = 3;
				break;
			}
			if (type == 0) {
				JSONObject attachs = new JSONObject();
				try {
					attachs.put("choice", String.valueOf(answer));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rowId = addWrongRecord(qid, kemu, 2, attachs);
			} else {
				rowId = 0;
			}

		}
		return rowId;
	}

	/**
	 * Same mapping as addWrongWithChoiceTwo, but answer 2 is stored as a type 3 record.
	 */
	public static long addWrongWithChoiceThree(String qid, int answer, int kemu) {
		long rowId;
		if (answer > 4 || answer < 1) {
			Log.e("[CollectionProxy]", "Invalid answer value: " + answer);
			rowId = -1;
		} else {
			int type;
			switch (answer) {
			case 2:
				type = 0;
				break;
			case 3:
				type = 2;
				break;
			case 4:
				type = 1;
				break;
			default:
				type = 3;
				break;
			}
			if (type == 0) {
				JSONObject attachs = new JSONObject();
				try {
					attachs.put("choice", String.valueOf(answer));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rowId = addWrongRecord(qid, kemu, 3, attachs);
			} else {
				rowId = 0;
			}

		}
		return rowId;
	}

	/**
	 * No range check here: any answer is stored as the choice of a type 4 record.
	 */
	public static long addWrongWithChoiceFour(String qid, int answer, int kemu) {
		JSONObject attachs = new JSONObject();
		try {
			attachs.put("choice", String.valueOf(answer));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addWrongRecord(qid, kemu, 4, attachs);
	}

	/**
	 * An existing row (same qid and subject) is updated and 0 returned; otherwise the id of the
	 * inserted row is returned, which SQLiteDatabase.insert gives as -1 when the insert fails. The
	 * push follows a finished local write.
	 */
	private static long addWrongRecord(String qid, int kemu, int type,
			JSONObject attachs) {
		long rowId = -1;
		if (QuestionLoader.getQuestion(qid) == null) {
			QuestionLoader.loadQuestion(qid, KemuCatalog.getKemuName(kemu));
		}
		Cursor cursor = null;
		try {
			SQLiteDatabase db = HashStorage.getDatabase();
			cursor = db.rawQuery(
					"select qid from wrong_items where qid=? and kemu=?",
					new String[] { qid, Integer.toString(kemu) });
			if (cursor.getCount() > 0) {
				// updateWrongRecord matches by qid alone, so rows with this qid under every
				// subject are changed.
				updateWrongRecord(qid, type, attachs, db);
				rowId = 0;
			} else {
				rowId = insertWrongRecord(qid, kemu, type, attachs, db);
			}
		} catch (Exception e) {
			EventReporter.logException("[CollectionProxy](addItem), error", e);
			// nothing is pushed to the server when the local write failed
			return -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		pushCollectionChange(false, true, qid, KemuCatalog.getKemuName(kemu));
		return rowId;
	}

	/**
	 * The answer column takes choice from attachs; without attachs it keeps its column default 0.
	 */
	private static long insertWrongRecord(String qid, int kemu, int type,
			JSONObject attachs, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("qid", qid);
		values.put("kemu", kemu);
		values.put("type", type);
		values.put("created_at", dateFormat.format(new Date().getTime()));
		if (attachs != null) {
			values.put("answer", attachs.optString("choice"));
			values.put("attachs", attachs.toString());
		}
		values.put("sync", 0);
		long rowID = db.insert("wrong_items", null, values);
		Log.d("[CollectionProxy]", "insert a collection item: " + qid);
		return rowID;
	}

	/**
	 * qid and subject stay as they are; type, created_at and answer data are replaced and sync
	 * reset to 0 for upload.
	 */
	private static void updateWrongRecord(String qid, int type,
			JSONObject attachs, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("created_at", dateFormat.format(new Date().getTime()));
		if (attachs != null) {
			values.put("answer", attachs.optString("choice"));
			values.put("attachs", attachs.toString());
		}
		values.put("sync", 0);
		db.update("wrong_items", values, "qid=?", new String[] { qid });
		Log.d("[CollectionProxy]", "insert a collection item: " + qid);
	}

	/**
	 * Applies a later answer result to wrong_items for the qid in string, whose subject comes from
	 * ItemHistoryProxy. Only answers 2 to 4 are accepted. When a row exists, answer 2 sets type 1,
	 * stores the choice under lables, marks it unsynced and pushes it, while answers 3 and 4
	 * delete it locally without a push. When no row exists, any accepted answer inserts a type 1
	 * row the same way and pushes it.
	 */
	public static void updateWrong(String string, int answer) {
		if (answer < 2 || answer > 4) {
			Log.e("[CollectionProxy]",
					"Invalid answer value in update item response: " + answer);
		} else {
			int kemu = ItemHistoryProxy.getKemu(string);
			int type;
			switch (answer) {
			case 2:
				type = 0;
				break;
			case 3:
				type = 2;
				break;
			case 4:
				type = 1;
				break;
			default:
				type = 0;
				break;
			}
			SQLiteDatabase sqLiteDatabase = HashStorage.getDatabase();
			Cursor cursor = sqLiteDatabase.rawQuery(
					"select qid from wrong_items where qid=?",
					new String[] { string });
			try {
				if (cursor.getCount() > 0) {
					// type is 0 only for answer 2; answer 4, for example, gives type 1 and the row
					// is deleted.
					if (type != 0) {
						sqLiteDatabase.delete("wrong_items", "qid=?",
								new String[] { string });
					} else {
						ContentValues values = new ContentValues();
						values.put("type", 1);
						values.put("created_at",
								dateFormat.format(new Date().getTime()));
						JSONObject attachs = new JSONObject();
						attachs.put("choice", String.valueOf(answer));
						// Here the choice goes into the lables column, whereas addWrongRecord
						// stores it in answer and attachs.
						values.put("lables", attachs.toString());
						values.put("sync", 0);
						sqLiteDatabase.update("wrong_items", values, "qid=?",
								new String[] { string });
						Log.d("[CollectionProxy]", "insert a collection item: "
								+ string);
						pushCollectionChange(false, true, string, KemuCatalog.getKemuName(kemu));
					}
				} else {
					ContentValues values = new ContentValues();
					values.put("qid", string);
					values.put("kemu", kemu);
					values.put("type", 1);
					values.put("created_at",
							dateFormat.format(new Date().getTime()));
					JSONObject attachs = new JSONObject();
					attachs.put("choice", String.valueOf(answer));
					values.put("lables", attachs.toString());
					values.put("sync", 0);
					sqLiteDatabase.insert("wrong_items", null, values);
					pushCollectionChange(false, true, string, KemuCatalog.getKemuName(kemu));
				}
			} catch (Exception e) {
				Logger.logDebug(e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

	}

	/**
	 * Deletes locally, then posts the deletion even when no row matched; returns whether a row was
	 * removed.
	 */
	public static boolean removeWrong(String qid, int kemu) {
		SQLiteDatabase db = HashStorage.getDatabase();
		int affectRow = db.delete("wrong_items", "qid=? and kemu=?",
				new String[] { qid, Integer.toString(kemu) });
		pushCollectionChange(false, false, qid, KemuCatalog.getKemuName(kemu));
		return affectRow > 0;
	}

	/**
	 * The delete request is posted before the local row is removed; returns true when a row
	 * matched both qid and subject.
	 */
	public static boolean removeCollection(String qid, int kemu) {
		boolean result;
		SQLiteDatabase db = HashStorage.getDatabase();
		String selection = "qid=?" + " and " + "kemu=?";
		String[] values = new String[] { qid, Integer.toString(kemu) };
		pushCollectionChange(true, false, qid, KemuCatalog.getKemuName(kemu));
		result = db.delete("collection_item", selection, values) > 0;
		return result;
	}

	/**
	 * Reads every favourite into ProblemRef objects; only the count is used, written through the
	 * error logger.
	 */
	private static void logCollectionSize() {
		SQLiteDatabase db = HashStorage.getDatabase();
		List<ProblemRef> list = new LinkedList<ProblemRef>();
		Cursor cursor = db.rawQuery("select qid,kemu from collection_item;",
				null);
		while (cursor.moveToNext()) {
			ProblemRef ref = new ProblemRef();
			ref.qid = cursor.getString(0);
			ref.kemuCode = KemuCatalog.getKemuName(cursor.getInt(1));
			list.add(ref);
		}
		cursor.close();
		Logger.logError("current list data size:" + list.size());
	}

	/**
	 * Pending local changes are posted first, then four downloads start (two subjects times two
	 * types), each from its saved last_id or "0" when none is stored.
	 */
	public static void syncAll() {
		if (FavoriteStore.hasUnsynced()) {
			FavoriteStore.uploadUnsynced();
		}
		// Keys are subject plus type, the same keys saveLastId writes.
		String hash = HashStorage.getHash("chuzhongtimu");
		fetchSync("chuzhong", "timu", hash == null ? "0" : hash);

		hash = HashStorage.getHash("chuzhongwrong");
		fetchSync("chuzhong", "wrong", hash == null ? "0" : hash);

		hash = HashStorage.getHash("gaozhongtimu");
		fetchSync("gaozhong", "timu", hash == null ? "0" : hash);

		hash = HashStorage.getHash("gaozhongwrong");
		fetchSync("gaozhong", "wrong", hash == null ? "0" : hash);
		logCollectionSize();
	}

	/**
	 * Posts a request for one page; the callback keeps lastId so it can write it back on error,
	 * and calls fetchSync again while the server reports more.
	 */
	static void fetchSync(String kemu, String collectionType, String lastId) {
		RequestParams params = new RequestParams();
		params.put("kemu", kemu);
		params.put("last_id", lastId);
		params.put("collection_type", collectionType);
		Logger.logInfo(kemu + " start fetch " + collectionType + " last_id:"
				+ lastId);
		String relpath = "/exer/collection/sync";
		ApiClient.post(relpath, params, new CollectionSyncCallback(relpath,
				collectionType, kemu, lastId));
	}

	/**
	 * Example: "gaozhong" + "wrong" gives the key "gaozhongwrong", which syncAll reads on the next
	 * run.
	 */
	static void saveLastId(String lastId, String kemu, String collectionType) {
		String key = kemu + collectionType;
		HashStorage.putHash(key, lastId);
	}
}
