/*
 * Stores each report-detail response, and the local time it arrived, formatted yyyy-MM-dd
 * HH:mm:ss, under the keys ExerciseStats.getBasicStats later reads.
 */
package unnamed;

import com.dralera.android.web.ApiResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class BasicStatsHandler extends ApiResponseHandler {
    BasicStatsHandler(String tag) {
        super(tag);
    }

    @Override
    public void onData(JSONObject object) {
        Logger.logInfo("[ExerciseStats]", object.toString());
        // The response is kept whole; getBasicStats picks out the sub-object named after the kemu.
        HashStorage.putHash("report_detail", object.toString());
        Date now = new Date();
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ts = timeformat.format(now);
        HashStorage.putHash("ts_report_detail", ts);
    }
}
