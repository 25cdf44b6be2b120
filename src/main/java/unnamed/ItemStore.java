/*
 * Keeps queues of item strings in the SQLite table frequent_items, one queue per kemu, topic and
 * flag. A row holds the items as a JSON array string, plus len and offset, where offset is the
 * next unread position. saveItems writes a batch with offset 0 and keeps unread old items in
 * front. getNextItem, readItems and loadItems read from offset without moving it; advanceOffset
 * and moveOffset move it. When a queue is missing or short, the readers post an ItemProxy for that
 * combination to DaemonDispatcher.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemStore {
	/**
	 * Any version below 5 drops and recreates the table, which discards all stored items. SQLite
	 * does not enforce the varchar lengths.
	 */
	public static void upgradeTable(SQLiteDatabase db, int oldVersion,
									int newVersion) {
		if (oldVersion < 5) {
			db.execSQL("DROP TABLE IF EXISTS frequent_items;");

			db.execSQL("create table frequent_items(id INTEGER PRIMARY KEY AUTOINCREMENT, kemu int, flag int, len int, offset int, topic varchar(256), items varchar(10240));");
		}
	}

	/**
	 * Steps offset forward by one, so the next getNextItem call with base 0 returns the following
	 * item.
	 */
	protected static void advanceOffset(int kemu, String topic, int flag, int action) {
		moveOffset(kemu, topic, flag, action, 1);
	}

	public static void clearAll() {
		HashStorage.getDatabase().delete("frequent_items", null, null);
	}

	/**
	 * Columns come back in the order id, len, offset, items, which callers read as indexes 0 to 3.
	 * Each caller uses only the first matching row.
	 */
	private static Cursor queryItem(int kemu, String topic, int flag) {
		return HashStorage.getDatabase().query("frequent_items",
				new String[] { "id", "len", "offset", "items" },
				"kemu = ? and topic = ? and flag =?",
				new String[] { Integer.toString(kemu), topic,
						Integer.toString(flag) }, null, null, null);
	}

	/**
	 * True when the table holds any row, whatever its kemu, topic or flag.
	 */
	public static boolean hasItems() {
		Cursor c = HashStorage.getDatabase().rawQuery(
				"select count(id) from frequent_items", null);
		boolean result = c.moveToFirst() && c.getInt(0) > 0;
		c.close();
		return result;
	}

	/**
	 * With len 10, offset 10 gives false and offset 9 gives true. A missing row also gives false.
	 */
	protected static boolean hasMore(int kemu, String topic, int flag) {
		boolean result = true;
		Cursor cursor = queryItem(kemu, topic, flag);

		if (cursor.moveToFirst()) {
			int len = cursor.getInt(1);
			int offset = cursor.getInt(2);
			cursor.close();
			result = !(offset >= len);
		} else {

			cursor.close();
			result = false;
		}

		return result;

	}

	/**
	 * -1 means no row matched, and saveItems then inserts instead of updating.
	 */
	private static int findItemId(int kemu, String topic, int flag) {
		Cursor cursor = queryItem(kemu, topic, flag);
		int id = -1;
		if (cursor.moveToFirst()) {
			id = cursor.getInt(0);
		}
		cursor.close();
		return id;
	}

	/**
	 * An empty batch is logged and ignored, so an existing row keeps its items and offset.
	 */
	protected static void saveItems(int kemu, String topic, int flag,
                                    JSONArray itemArray) {
		if (itemArray.length() == 0) {

			EventReporter.logMessage("[ItemStore]empty questions, topic: "
					+ topic);
			return;
		}

		SQLiteDatabase db = HashStorage.getDatabase();

		int itemId = findItemId(kemu, topic, flag);

		if (itemId != -1) {

			Cursor cursor = queryItem(kemu, topic, flag);
			if (cursor.moveToFirst()) {
				int len = cursor.getInt(1);
				int offset = cursor.getInt(2);
				String oldItems = cursor.getString(3);

				// Unread old items go ahead of the new batch. With len 10, offset 7 and 5 new
				// items, the stored array becomes old items 7 to 9 followed by the 5 new ones, len
				// 8, offset 0.
				if (offset < len) {
					try {
						JSONArray jsonArray = new JSONArray();

						JSONArray old = new JSONArray(oldItems);

						for (int i = offset; i < len; i++) {

							jsonArray.put(old.get(i));
						}

						for (int i = 0; i < itemArray.length(); i++) {

							jsonArray.put(itemArray.get(i));
						}

						Log.d("[ItemStore]", String.format(
								"reserve %d old items in storing new data, len: %d, offset: %d",
								len - offset, len, offset));
						itemArray = jsonArray;
					} catch (JSONException e) {
						// unreadable old items are dropped, only the new ones are stored
					}
				}
			}
			cursor.close();

			ContentValues values = new ContentValues();
			values.put("items", itemArray.toString());

			values.put("offset", 0);

			Log.d("[ItemStore]",
					String.format("new questiobn length: %d", itemArray
							.length()));

			values.put("len", itemArray.length());

			db.update("frequent_items", values, "id=" + itemId, null);
		} else {

			ContentValues values = new ContentValues();
			values.put("items", itemArray.toString());

			values.put("offset", 0);

			values.put("len", itemArray.length());

			values.put("kemu", kemu);

			values.put("flag", flag);

			values.put("topic", topic);

			db.insert("frequent_items", null, values);
		}
	}

	/**
	 * Returns the item at offset + base without moving offset. A missing row, or itemLen - offset
	 * <= base, posts an ItemProxy and returns null. If two or fewer items would remain beyond it,
	 * an ItemProxy is posted early but the item is still returned. For example, len 10, offset 8,
	 * base 0 returns item 8 and posts, because 10 - 8 - 0 = 2.
	 */
	protected static String getNextItem(int kemu, String topic, int flag, int action,
			int base) {

		int itemLen = -1;
		int offset = -1;
		String cachedItems = null;
		{
			Cursor cursor = queryItem(kemu, topic, flag);

			if (cursor.moveToFirst()) {
				itemLen = cursor.getInt(1);
				offset = cursor.getInt(2);
				cursor.getInt(0);
				cachedItems = cursor.getString(3);
			}
			cursor.close();
		}

		if (cachedItems == null) {
			DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action));
			return null;
		}

		if (itemLen - offset <= base) {
			DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action));
			return null;
		} else {

			if (itemLen - offset - base <= 2) {
				DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action));
			}
			try {
				JSONArray jsonArray = new JSONArray(cachedItems);
				String next = jsonArray.getString(offset + base);

				// When more than one unread item exists, the item at offset + 1 goes to
				// QuestionLoader.loadQuestion with the kemu name.
				if (itemLen - offset > 1) {
					String preload = jsonArray.getString(offset + 1);

					QuestionLoader.loadQuestion(preload, KemuCatalog.getKemuName(kemu));
				}

				Log.d("[ItemStore]",
						String.format("%s -- kemu: %d, topic: %s, flag: %d, len: %d, offset: %d, base: %d", next, kemu, topic,
								flag, itemLen, offset, base));

				return next;
			} catch (JSONException e) {

				DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action));
				return null;
			}
		}

	}

	/**
	 * Returns up to base items from offset without moving it: len 10, offset 8, base 5 yields
	 * items 8 and 9. A missing row or len 0 posts an ItemProxy and returns null. A JSON error
	 * returns null without posting.
	 */
	protected static JSONArray readItems(int kemu, String topic, int flag, int action,
			int base) {

		JSONArray jsonArray = null;

		int itemLen = -1;
		int offset = -1;
		String cachedItems = null;
		{

			Cursor cursor = queryItem(kemu, topic, flag);

			if (cursor.moveToFirst()) {
				itemLen = cursor.getInt(1);
				offset = cursor.getInt(2);
				cachedItems = cursor.getString(3);
				Logger.logDebug("ExerciseWebFragment","len = " + itemLen + " offset = "+ offset + " step = "+ base);

			}
			cursor.close();
		}

		if (cachedItems == null || itemLen==0) {

			DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action));
			return null;
		}

		try {
			JSONArray arrayForStep = new JSONArray();
			JSONArray arrayForTogether = new JSONArray(cachedItems);
			if ((offset+base) <= (itemLen)){
				for (int i=offset;i<(offset+base);i++){
					arrayForStep.put( arrayForTogether.getString(i));
				}
			}else {
				for (int i=offset;i<itemLen;i++){
					arrayForStep.put( arrayForTogether.getString(i));
				}
			}
			jsonArray = arrayForStep;

		} catch (JSONException e) {
			Logger.logError(e.getMessage());

		}

		return jsonArray;
	}


	/**
	 * Hands up to base items to the listener instead of returning them. If offset + base fits
	 * within len, the slice goes to onItems(true, ...). In that case, when fewer than base items
	 * would remain after it, an ItemProxy without the listener is also posted. For example, len
	 * 10, offset 3, base 5 leaves 2 and posts, while offset 0 leaves 5 and does not. A missing
	 * row, len 0, a short queue or a JSON error skip the listener here and post an ItemProxy that
	 * carries it.
	 */
	protected static void loadItems(int kemu, String topic, int flag, int action,
								   int base,ItemListener listener) {

		int itemLen = -1;
		int offset = -1;
		String cachedItems = null;
		{

			Cursor cursor = queryItem(kemu, topic, flag);

			if (cursor.moveToFirst()) {
				itemLen = cursor.getInt(1);
				offset = cursor.getInt(2);
				cachedItems = cursor.getString(3);
				Logger.logDebug("get item db info, len = "+itemLen+" offset = "+ offset + " step = "+ base);

			}
			cursor.close();
		}

		if (cachedItems == null || itemLen==0) {
			Logger.logDebug("get qid form servers------本地没有数据");
			DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action, listener));
			return ;
		}

		int size = itemLen - (offset + base);
		try {
			JSONArray arrayForStep = new JSONArray();
			JSONArray arrayForTogether = new JSONArray(cachedItems);
			if ((offset+base) <= (itemLen)){
				for (int i=offset;i<(offset+base);i++){
					arrayForStep.put( arrayForTogether.getString(i));
				}
				Logger.logDebug("get qid form local");
				listener.onItems(true,arrayForStep);
				if (size >= base){
					;
				}else {
					Logger.logDebug("get qid form servers----不够取下一批次, 异步获取");

					DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action));
				}
			}else {
				Logger.logDebug("get qid form servers-----本地数据不够用");
				DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action, listener));

			}

		} catch (JSONException e) {
			Logger.logDebug("ExerciseWebFragment", "get qid form servers----JSONException");
			DaemonDispatcher.post(new ItemProxy(kemu, topic, flag, action, listener));

		}
	}

	protected static String getNextItem(int kemu, String topic, int flag, int action) {
		return getNextItem(kemu, topic, flag, action, 0);
	}

	/**
	 * Only a positive step changes anything. The new offset is capped at len - 1, so len 10,
	 * offset 8, step 5 gives 9.
	 */
	protected static void moveOffset(int kemu, String topic, int flag, int action,
			int step) {
		if (step > 0) {
			Cursor cursor = queryItem(kemu, topic, flag);

			if (cursor.moveToFirst()) {
				int id = cursor.getInt(0);
				int offset = cursor.getInt(2);
				int len = cursor.getInt(1);

				ContentValues values = new ContentValues();
				if (offset + step >= len) {
					offset = len - 1;
				} else {
					offset += step;
				}

				Log.d("[ItemStore]", String.format(
						"move the offset to next, from %d to %d, kemu: %d, topic: %s, flag: %d",
						cursor.getInt(2), offset, kemu, topic, flag));

				values.put("offset", offset);
				HashStorage.getDatabase().update("frequent_items", values,
						"id=" + id, null);
			}
			cursor.close();
		}
	}
}
