/*
 * Fetches the daily questions for the current exercise kemu and caches the response in HashStorage
 * under a key that includes the current stage. fetchDailyQuestions hands the request to
 * DailyQuestionsHandler, which stores the reply through storeDaily. The readers look up today's
 * entry under results by a yyyyMMdd key, and markDailyRead writes a hasread flag back into it.
 */
package unnamed;

import android.text.format.Time;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import org.json.JSONObject;

public class DailyQuestions {
    private static final String TODAY_DAILY_QUESTIONS_KEY = "dailyquestions-key";
    
    /**
     * Time.month is zero-based, so 1 is added, and one-digit month and day get a leading zero;
     * month 2 and monthDay 5 give the suffix 0305.
     */
    public static String todayDateKey() {
        Time today = new Time();
        today.setToNow();
        String dateName = String.valueOf(today.year)+String.valueOf((today.month+1>9)?(today.month+1):"0"+(today.month+1))+String.valueOf(today.monthDay>9?today.monthDay:"0"+today.monthDay);
        return dateName;
    }
    
    /**
     * Returns null when the cached text fails to parse or has no results object.
     */
    private static JSONObject readStoredDaily() {
        String dailyRaw = loadDailyRaw();
        try {
            JSONObject dailyObj = new JSONObject(dailyRaw);
            dailyObj = dailyObj.getJSONObject("results");
            return dailyObj;
        } catch (Exception e) {
            // 没有缓存或内容无效时返回 null
        }
        return null;
    }

    /**
     * Null when nothing is cached or results has no entry for today's key.
     */
    public static JSONObject getTodayResults() {
        JSONObject todayObj = null;
        try {
            JSONObject daily = readStoredDaily();
            if (null != daily) {
                todayObj = daily.getJSONObject(todayDateKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayObj;
    }

    /**
     * Sets hasread on today's entry and stores the whole object back; with no entry for today the
     * exception is logged and nothing is written.
     */
    public static void markDailyRead() {
        String raw = loadDailyRaw();
        try {
            JSONObject daily = new JSONObject(raw);
            JSONObject results = daily.getJSONObject("results");
            String todayKey = todayDateKey();
            JSONObject today = results.getJSONObject(todayKey);
            today.put("hasread", true);
            results.put(todayKey, today);
            daily.put("results", results);
            storeDaily(daily.toString());
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public static void fetchDailyQuestions(BundleTransform lootBulb) {
        Logger.logDebug("start fetch /exer/daily");
        String ss = "/exer/daily";
        
        RequestParams params = new RequestParams();
        params.put("kemu", AppSettings.getExerciseKemu().getCode());
        
        Logger.logInfo(params.toString());
        ApiClient.getCdn(ss, params, new DailyQuestionsHandler("(/exer/daily)", lootBulb));
    }
    
    
    protected static void storeDaily(String value) {
        HashStorage.putHash(buildDailyKey(TODAY_DAILY_QUESTIONS_KEY), value);
    }
    
    protected static String loadDailyRaw() {
        return HashStorage.getHash(buildDailyKey(TODAY_DAILY_QUESTIONS_KEY));
    }
    
    /**
     * Stage s gives dailyquestions-key-s, so each stage keeps its own cache.
     */
    private static String buildDailyKey(String hashKey) {
        return hashKey + "-" + AppSettings.getStage();
    }
}
