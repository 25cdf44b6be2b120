/*
 * Turns a server history payload into local history rows. Each entry of the "timus" array is read
 * as [question id, kemu name, epoch milliseconds]. Entries whose question id already has a row are
 * skipped, and the rest are inserted as already-synced records, so they are never reported back.
 */
package unnamed;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HistoryFetchCallback extends ApiResponseHandler {

    HistoryFetchCallback(String logName) {
        super(logName);
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        // A missing array gives a length of 0, so the loop does nothing.
        JSONArray incos = data.optJSONArray("timus");
        int limits = incos == null ? 0 : incos.length();

        for (int i = 0; i < limits; i ++) {
            JSONArray timu = incos.getJSONArray(i);
            Log.i("[SyncHistory]", "try to insert " + timu.getString(0));
            // check if a existing record exist or not
            if (ItemHistoryProxy.hasItem(timu.getString(0)))
                continue;

            long time = timu.getLong(2);
            // DateFormat.format on a Long treats it as milliseconds since the epoch, giving
            // local-time text in the same layout as the table's created_at default.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time_text = df.format(time);

            ItemHistoryProxy.insertItem(timu.getString(0), 0, 1, 3, 0, null, 0,
                    KemuCatalog.getKemuIndex(timu.getString(1)), time_text);
        }

    }
}
