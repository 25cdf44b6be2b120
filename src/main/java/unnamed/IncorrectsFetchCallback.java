/*
 * Stores the server's list of wrongly answered questions as local rows with correct 0. Before
 * inserting, it queues a history fetch, and that fetch's callback skips any question id already
 * stored. Each entry is read as [question id, kemu name, epoch milliseconds].
 */
package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class IncorrectsFetchCallback extends ApiResponseHandler {

    IncorrectsFetchCallback(String logName) {
        super(logName);
    }

    @Override
    public void onData(JSONObject data) throws JSONException {
        DaemonDispatcher.postDelayed(new ItemHistoryProxy(ItemHistoryProxy.ACTION_FETCH_HISTORY), 4);
        JSONArray incos = data.optJSONArray("incorrects");
        int limits = incos == null ? 0 : incos.length();

        for (int i = 0; i < limits; i ++) {
            JSONArray timu = incos.getJSONArray(i);
            long time = timu.getLong(2);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time_text = df.format(time);

            // syncStatus 0 stores the row as synced, so these downloaded records are not reported
            // back to the server.
            ItemHistoryProxy.insertItem(timu.getString(0), 0, 1, 0, 0, null, 0,
                    KemuCatalog.getKemuIndex(timu.getString(1)), time_text);
        }
    }
}
