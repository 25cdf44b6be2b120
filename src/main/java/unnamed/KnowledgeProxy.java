/*
 * Reads and writes knowledge JSON in the disk cache under know_ keys. When run as a background
 * task, it requests relevance data from the CDN, and KnowResponseHandler stores the response back
 * through saveKnow.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import org.json.JSONArray;

public class KnowledgeProxy implements TaskCallback {

    private String knowId;
    private JSONArray relevanceIds;

    public static String getKnow(String id) {
        return DraleraCache.get("know_" + id);
    }

    public static void saveKnow(String id, String data) {
        DraleraCache.put("know_" + id, data);
        Log.d("[KnowProxy]", "Save a know data : " + id);
    }


    /**
     * Nothing is requested when rids is null, and json_rids is sent only when it holds at least
     * one element.
     */
    private static void fetchRelevances(String rids, JSONArray json_rids) {
        if (rids == null) return;

        RequestParams rp = new RequestParams();
        rp.put("_method", "GET");

        if (json_rids != null && json_rids.length() > 0) {
            rp.put("json_rids", json_rids.toString());
        }

        if (rids != null) {
            rp.put("rids", rids);
        }

        android.util.Log.d("params", rp.toString());
        ApiClient.getCdn("/tiku/relevances", rp, new KnowResponseHandler("[KnowProxy]()"));
    }

    @Override
    public void onDaemonMessage(int status, int step, Bundle bundle) {
        // Uses the instance's knowId and relevanceIds as the two request arguments.
        fetchRelevances(this.knowId, this.relevanceIds);
    }
}
