package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralera.android.web.ApiClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Local store of the pushed messages in the message table: notices, community (wenda) messages
 * and banners. Each row keeps the message envelope (id, type, timestamp) and its content object as
 * JSON text; read and deleted are local marks. A deleted row stays, so a message pulled again is
 * not shown again.
 * <p>
 * Message categories: 1 the notices of the blackboard and the notification list (types text, link
 * and outlink), 2 the community messages (type wenda). Banners have type banner.
 */
public class CommunityApi {
	private static final String TABLE = "message";

	private static final String NOTICE_TYPES = "type in (?, ?, ?)";
	private static final String WENDA_TYPES = "type = ?";

	/**
	 * Creates the table on databases that do not have it yet; an existing table keeps its rows.
	 */
	public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("create table if not exists message(id varchar(64) not null, type varchar(32) DEFAULT 'text', content varchar(10240), timestamp INTEGER, read INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0);");
	}

	/**
	 * The type condition of a category, whose types categoryArgs gives. An unknown category
	 * matches no row.
	 */
	private static String categoryWhere(int category) {
		switch (category) {
		case 1:
			return NOTICE_TYPES;
		case 2:
			return WENDA_TYPES;
		default:
			return "0";
		}
	}

	/**
	 * The selection arguments of categoryWhere: the types of the category.
	 */
	private static String[] categoryArgs(int category) {
		switch (category) {
		case 1:
			return new String[] { "text", "link", "outlink" };
		case 2:
			return new String[] { "wenda" };
		default:
			return new String[0];
		}
	}

	/**
	 * Stores a message. A message already stored gets the new type, time and content but keeps its
	 * read and deleted marks.
	 */
	public static void saveMessage(String id, String type, long timestamp, String content) {
		SQLiteDatabase db = HashStorage.getDatabase();
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("timestamp", timestamp);
		values.put("content", content);
		int rows = db.update(TABLE, values, "id = ?", new String[] { id });
		if (rows == 0) {
			values.put("id", id);
			db.insert(TABLE, null, values);
		}
	}

	/**
	 * True when the message is stored and the user has already seen it (read or deleted). A pull
	 * shows a notification only for a newest message that has not been seen.
	 */
	public static boolean hasMessage(String id) {
		Cursor cursor = HashStorage.getDatabase().rawQuery(
				"select id from message where id = ? and (read = 1 or deleted = 1)",
				new String[] { id });
		boolean result = cursor.getCount() > 0;
		cursor.close();
		return result;
	}

	/**
	 * Time of the newest stored message of the category, deleted ones included, or 0. Pulls ask
	 * the server only for messages after it.
	 */
	public static long getTimestamp(int category) {
		return newestTimestamp(categoryWhere(category), categoryArgs(category));
	}

	private static long newestTimestamp(String where, String[] args) {
		Cursor cursor = HashStorage.getDatabase().rawQuery(
				"select max(timestamp) from message where " + where, args);
		long result = 0;
		if (cursor.moveToFirst() && !cursor.isNull(0)) {
			result = cursor.getLong(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * All messages of the category that are not deleted, newest first, as stored: id, type,
	 * content (the content object as JSON text), time and read ("0" or "1"). The lists merge the
	 * envelope into the content before reading a PushMessage from it.
	 */
	public static JSONArray getMessages(int category) {
		JSONArray result = new JSONArray();
		Cursor cursor = HashStorage.getDatabase().query(TABLE,
				new String[] { "id", "type", "content", "timestamp", "read" },
				categoryWhere(category) + " and deleted = 0", categoryArgs(category), null, null, "timestamp desc");
		while (cursor.moveToNext()) {
			try {
				JSONObject item = new JSONObject();
				item.put("id", cursor.getString(0));
				item.put("type", cursor.getString(1));
				item.put("content", cursor.getString(2));
				item.put("time", cursor.getLong(3));
				item.put("read", String.valueOf(cursor.getInt(4)));
				result.put(item);
			} catch (JSONException e) {
				EventReporter.logException("[MessageProxy]", e);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Banners that have not been closed, newest first, in the same form as getMessages: id,
	 * title, img_url and link.
	 */
	public static JSONArray getBanners() {
		return queryMerged("type = ?", new String[] { "banner" });
	}

	private static JSONArray queryMerged(String where, String[] args) {
		JSONArray result = new JSONArray();
		Cursor cursor = HashStorage.getDatabase().query(TABLE,
				new String[] { "id", "type", "content", "timestamp", "read" },
				where + " and deleted = 0", args, null, null, "timestamp desc");
		while (cursor.moveToNext()) {
			try {
				String content = cursor.getString(2);
				JSONObject item = content == null ? new JSONObject() : new JSONObject(content);
				item.put("id", cursor.getString(0));
				item.put("type", cursor.getString(1));
				item.put("read", String.valueOf(cursor.getInt(4)));
				item.put("time", String.valueOf(cursor.getLong(3)));
				item.put("timestamp", cursor.getLong(3));
				result.put(item);
			} catch (JSONException e) {
				// a message whose content is not a JSON object is left out
				EventReporter.logException("[MessageProxy]", e);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * A page of the category's messages that are not deleted, newest first, as stored: id, type,
	 * content (the content object as JSON text), timestamp and read.
	 */
	public static JSONArray queryNotices(int category, int offset, int limit) {
		JSONArray result = new JSONArray();
		Cursor cursor = HashStorage.getDatabase().query(TABLE,
				new String[] { "id", "type", "content", "timestamp", "read" },
				categoryWhere(category) + " and deleted = 0", categoryArgs(category), null, null,
				"timestamp desc", offset + "," + limit);
		while (cursor.moveToNext()) {
			try {
				JSONObject item = new JSONObject();
				item.put("id", cursor.getString(0));
				item.put("type", cursor.getString(1));
				item.put("content", cursor.getString(2));
				item.put("timestamp", cursor.getLong(3));
				item.put("read", cursor.getInt(4));
				result.put(item);
			} catch (JSONException e) {
				EventReporter.logException("[MessageProxy]", e);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Number of messages of the category that are not deleted.
	 */
	public static int getMessageCount(int category) {
		return count(categoryWhere(category) + " and deleted = 0", categoryArgs(category));
	}

	/**
	 * Number of unread messages of the category that are not deleted.
	 */
	public static int getUnreadCount(int category) {
		return count(categoryWhere(category) + " and deleted = 0 and read = 0", categoryArgs(category));
	}

	private static int count(String where, String[] args) {
		Cursor cursor = HashStorage.getDatabase().rawQuery(
				"select count(*) from message where " + where, args);
		int result = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return result;
	}

	public static void markRead(String id) {
		ContentValues values = new ContentValues();
		values.put("read", 1);
		HashStorage.getDatabase().update(TABLE, values, "id = ?", new String[] { id });
	}

	public static void deleteMessage(String id) {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		HashStorage.getDatabase().update(TABLE, values, "id = ?", new String[] { id });
	}

	/**
	 * A closed banner is not shown again.
	 */
	public static void markBannerClosed(String id) {
		deleteMessage(id);
	}

	/**
	 * Deletes the category's messages up to and including the given one (the newest one shown), so
	 * messages that arrived after the list was read stay.
	 */
	public static void clearMessages(int category, String id) {
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		String[] types = categoryArgs(category);
		String[] args = Arrays.copyOf(types, types.length + 1);
		args[types.length] = id;
		HashStorage.getDatabase().update(TABLE, values,
				categoryWhere(category) + " and timestamp <= (select timestamp from message where id = ?)",
				args);
	}

	/**
	 * True when no unread community message is left, so the message tab's badge can be cleared.
	 */
	public static boolean shouldRefreshTab() {
		return getUnreadCount(2) == 0;
	}

	/**
	 * A community message has arrived and is stored. The community screens read the unread count
	 * again when they resume; this only logs the new count.
	 */
	public static void notifyWendaMessage() {
		Logger.logInfo("[MessageProxy]", "wenda message received, unread: " + getUnreadCount(2));
	}

	/**
	 * Pulls the messages newer than the newest stored one from the server and stores them. The
	 * callback then gets "success-flag" 0, -200 when the server refused the request, or -1 when no
	 * reply came; the lists read the store again.
	 */
	public static void fetchMessages(ResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("_method", "GET");
		params.put("timestamp", newestTimestamp("1", null));
		params.put("stage", AppSettings.getStage());
		ApiClient.getCdn("/message/get", params, new MessageFetchHandler("[MessageProxy](/message/get)", callback));
	}
}
