/*
 * Handles the server reply to one add or delete push: when data arrives, the row with the pushed
 * qid in collection_item (flag true) or wrong_items (flag false) is set to sync=1, so later scans
 * for sync=0 skip it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class CollectionPushCallback extends ApiResponseHandler {
	final String qid;
	final boolean isCollection;
	CollectionPushCallback(String tag, String qid, boolean collected){
		super(tag);
		this.qid = qid;
		this.isCollection = collected;
	}

	@Override
	public void onData(JSONObject response) {
		Logger.logDebug("sync finished : " + response.toString());
		SQLiteDatabase db = HashStorage.getDatabase();
		ContentValues values = new ContentValues();
		values.put("sync", 1);
		db.update(isCollection ? "collection_item" : "wrong_items",
				values, "qid=?", new String[] { qid });
	}
}
