/*
 * Applies one page of the server's sync feed for a subject and type. onData reads the deletion and
 * addition lists, applies them in one transaction to collection_item ("timu") or wrong_items, then
 * saves the returned last_id and, when more is nonzero, asks for the next page with it, so pages
 * chain until more is 0. When the transaction throws, onData returns before saving, so the stored
 * cursor stays as it was. On an HTTP error or failure, the last_id this request was sent with is
 * saved again.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CollectionSyncCallback extends ApiResponseHandler {
	final String collectionType;
	final String kemu;
	final String lastId;

	CollectionSyncCallback(String relpath, String type, String kemu,
			String lastId) {
		super(relpath);
		collectionType = type;
		this.kemu = kemu;
		this.lastId = lastId;
	}

	@Override
	public void onData(JSONObject data) throws JSONException {
		// The server sends more as an int; any nonzero value means another page is waiting.
		boolean more = data.getInt("more") != 0;
		String newLastId = data.getString("last_id");
		Logger.logDebug("more = " + more + " last_id = " + newLastId);
		JSONArray addItems = data.getJSONArray("add_collections");
		JSONArray delQids = data.getJSONArray("del_collections");

		long mytimeStart = System.currentTimeMillis();
		SQLiteDatabase db = HashStorage.getDatabase();
		// All deletes and upserts of a page share one transaction. On an exception the page is
		// rolled back and the previous lastId is kept.
		db.beginTransaction();
		boolean isCollection;
		try {
			isCollection = this.collectionType.equals("timu");
			if (delQids != null) {
				int size = delQids.length();
				for (int j = 0; j < size; j++) {
					// Each deletion entry is an array whose element 0 is the qid; rows are deleted
					// by qid alone, whatever their subject.
					JSONArray delqid = delQids.getJSONArray(j);
					String string = delqid.getString(0);
					db.delete(isCollection ? "collection_item" : "wrong_items",
							"qid=?", new String[] { string });
				}
			}

			if (addItems != null) {
				int size = addItems.length();
				String qid;
				long timestamp;
				JSONArray laber;
				JSONObject attachs;
				for (int i = 0; i < size; i++) {
					// Each added entry is an array: 0 qid, 1 subject name, 3 creation time in
					// milliseconds, 4 labels array, 5 attachments object; element 2 is not read.
					JSONArray dataArray = addItems.getJSONArray(i);
					qid = dataArray.getString(0);
					String kmstr = dataArray.getString(1);
					int kemuCode = KemuCatalog.getKemuIndex(kmstr);
					timestamp = dataArray.getLong(3);
					laber = dataArray.getJSONArray(4);
					attachs = dataArray.getJSONObject(5);
					ContentValues values = new ContentValues();
					values.put("qid", qid);
					values.put("kemu", kemuCode);
					values.put("created_at", FavoriteStore.dateFormat.format(timestamp));
					values.put("attachs", attachs.toString());
					values.put("lables", laber.toString());
					values.put("sync", 1);

					// Wrong items get type 0 and take the answer from the attachments' choice;
					// optString gives an empty string when choice is absent.
					if (!isCollection) {
						values.put("type", 0);
						if (attachs != null) {
							values.put("answer", attachs.optString("choice"));
						}
					}

					// Upsert by qid: the update runs first, and only when it changed no row
					// (result below 1) is a new row inserted. Either way the row holds sync=1
					// because it already matches the server.
					if (db.updateWithOnConflict(
							isCollection ? "collection_item" : "wrong_items",
							values, "qid=?", new String[] { qid },
							SQLiteDatabase.CONFLICT_IGNORE) < 1L) {
						db.insert(isCollection ? "collection_item"
								: "wrong_items", null, values);
						Log.d("[CollectionProxy]", String.format(
								"insert a %s item: " + qid,
								isCollection ? "collection" : "wrong"));
					} else {
						Log.d("[CollectionProxy]", String.format(
								"update a %s item: " + qid,
								isCollection ? "collection" : "wrong"));
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.logError(e);
			return;
		} finally {
			db.endTransaction();
		}
		// Reached only after a committed transaction; the cursor is keyed by subject plus type,
		// e.g. "chuzhong" + "timu".
		FavoriteStore.saveLastId(newLastId, this.kemu, this.collectionType);
		if (more) {
			FavoriteStore.fetchSync(this.kemu, this.collectionType, newLastId);
		}
	}

	@Override
	public void onStatusError(int status, JSONObject response) throws JSONException {
		super.onStatusError(status, response);
		// Writing back the last_id this request used makes the next sync ask for the same page
		// again.
		FavoriteStore.saveLastId(this.lastId, this.kemu, this.collectionType);
	}

	@Override
	public void onFailureStatus(int status) {
		super.onFailureStatus(status);
		FavoriteStore.saveLastId(this.lastId, this.kemu, this.collectionType);
	}
}
