/*
 * Syncs per-stage exercise reports from the server and merges the cached report with local answer
 * history. The response to syncStatsForLevel's request is stored by BasicStatsHandler under
 * report_detail, with its arrival time under ts_report_detail. getBasicStats adds the history
 * since that time to the cached totals, plus today's figures and a formatted rank.
 */
package unnamed;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import org.json.JSONObject;

public class ExerciseStats {
    private static final String STAT_KAODIAN_KEY = "stats_kaodian_key";
    private static final String CLEAN_STATS_KEY = "report_detail";
    private static final String CLEAN_STATS_TS_KEY = "ts_report_detail";
    
    /**
     * Removes the cached report and kaodian stats; the stored timestamp is kept.
     */
    public static void clearStats() {
        HashStorage.removeHash(CLEAN_STATS_KEY);
        HashStorage.removeHash(STAT_KAODIAN_KEY);
    }
    
    /**
     * Only the chuzhong and gaozhong stages trigger a sync; any other stage sends nothing.
     */
    public static void syncStatsForLevel() {
        if (AppSettings.stageController.isChuzhong() == true ) {
            syncKemuStats("chuzhong");
        } else if (AppSettings.stageController.isGaozhong() == true) {
            syncKemuStats("gaozhong");
        }
    }
    
    private static void syncKemuStats(String kemu) {
        Log.d("[ExerciseStats]","start sync data, kemu: "  + kemu);
        String ss = "/exer/report/detail";
        RequestParams params = new RequestParams();
        // Sent as a POST carrying _method=GET, with the stage name as kemu.
        params.put("_method", "GET");
        params.put("kemu", kemu);
        ApiClient.post(ss, params, new BasicStatsHandler("[BasicStats](/exer/report/detail)"));
    }

    /**
     * Returns an empty object when nothing is stored or the text does not parse.
     */
    public static JSONObject getKaodianStats() {
        JSONObject res = null;
        try {
            String tag = HashStorage.getHash(STAT_KAODIAN_KEY);
            if (tag == null) {
                res = new JSONObject();
            } else {
                res = new JSONObject(tag);
            }
            
        } catch (Exception e) {
            EventReporter.logException("[StatsProxy] getKaodianStats", e);
            res = new JSONObject();
        }
        
        return res;
    }

    
    /**
     * Starts from the cached report's object for this kemu, empty when absent or unreadable, and
     * defaults total_num and total_ratio to 0. If the merge below throws, the exception is
     * reported and the partly filled object is returned.
     */
    public static JSONObject getBasicStats(int kemuKey) {
        String kemuName = KemuCatalog.getKemuName(kemuKey);
        int tag = KemuCatalog.getKemuIndex(kemuName);
        JSONObject res = null;
        try {
            String oldstats = HashStorage.getHash(CLEAN_STATS_KEY);
            if (oldstats == null) {
                res = new JSONObject();
            } else {
                JSONObject old = new JSONObject(oldstats);
                if (old.isNull(kemuName)) {
                    res = new JSONObject();
                } else {
                    res = old.getJSONObject(kemuName);
                }
            }
        } catch (Exception e) {
            EventReporter.logException("[ExerciseStats] getBasicStats", e);
            res = new JSONObject();
        }
        try {
            if (!res.has("total_num")) {
                res.put("total_num", 0);
            }
            
            if (!res.has("total_ratio")) {
                res.put("total_ratio", 0);
            }
            
            // With no stored sync time, the epoch string is passed to the history lookup.
            String ts = HashStorage.getHash(CLEAN_STATS_TS_KEY);
            if (ts == null) {
                ts = "1970-01-01 00:00:00 ";
            }
            JSONObject dayold = ItemHistoryProxy.getDataByTimestamp(tag, ts);
            
            int base = res.getInt("total_num");
            res.put("total_num", base + dayold.getInt("total"));
            if (dayold.getInt("total_choice") > 0) {
                // Weighted merge: a ratio of 0.8 over 100 answers plus 15 correct of 20 choice
                // answers gives (80 + 15) / 120 ≈ 0.79. It is skipped when there are no new choice
                // answers.
                double default_ratio = (double)(res.getDouble("total_ratio")*base + dayold.getInt("correct")) / (double)(dayold.getInt("total_choice") + base);
                res.put("total_ratio", Double.isNaN(default_ratio) ? 0 : default_ratio);
            }
            
            JSONObject dayObj = ItemHistoryProxy.getTodayData(tag);
            res.put("daily_ratio", dayObj.getDouble("ratio"));
            res.put("daily_num", dayObj.getInt("total"));
            
            double percentageRank = 0;
            if (res.getInt("total_num") > 0) {
                // A cached rank below 31 is scaled as a fraction, so 0.45 becomes 45. With no
                // cached rank, 31 plus a random value in [0,1) is used. A total_num of 0 leaves
                // the rank at 0.
                percentageRank = res.optDouble("percentage_rank", 31.0d + Math.random());
                if (percentageRank < 31.0) {
                    percentageRank *= 100;
                }
            } 
            
            // Stored as text with two decimals, so 45 becomes "45.00".
            res.put("percentage_rank", String.format("%4.2f", percentageRank));
            
        } catch (Exception e) {
            EventReporter.logException("[ExerciseStats] getBasicStats", e);
        }
        
        

        return res;
    }
}
