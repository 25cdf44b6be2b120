/*
 * Keeps question items in the disk cache under item_ keys, each stored as a JSON object whose
 * questions array holds that one question, and fetches missing ones from the server. Loading first
 * splits the requested ids into cached and uncached ones. Only the uncached ones are sent, as a
 * JSON array string, by an instance posted to DaemonDispatcher. Its onDaemonMessage issues the
 * request, which QuestionResponseHandler handles. Reading a cached item without brother_ids also
 * starts a separate similarity request that writes those ids back into the item.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对题目对象ITEM操作
 */
public class QuestionLoader implements TaskCallback {

    private String questionIds = null;
    private String kemu = null;
    private BundleTransform callback = null;
    /**
     * CACHE_ALL makes the response handler prefetch images; loadQuestionsFiltered uses CACHE_ALL
     * only when preload is true.
     */
    private CacheMode cacheMode = CacheMode.CACHE_NORMAl;

    /**
     * 这个函数可以从题目ITEM里面直接获得它的邻居ID集合，
     * 只需要传入题目的ID作为参数
     */
    public static JSONArray getBrotherArray2(String id) {
        // Null when the item isn't cached, can't be parsed, or lacks brother_ids.
        JSONArray result = null;
        //获得对应于id的题目
        JSONObject item = QuestionLoader.getQuestionObject(id);
        if (item != null) {

            try {
                if (item.has("brother_ids")) {
                    result = item.getJSONArray("brother_ids");
                }
            } catch (JSONException e) {
                EventReporter.logException("[QuestionCache]getBrotherArray()", e);
            }

        }

        return result;
    }

    /**
     * 将一条题目ITEM通过DiskCache接口保存起来
     * 只需要传入对应的ID和题目的数据（缓存到硬盘上）
     */
    public static void saveQuestion(String id, String data) {

        // Every read and write uses this item_ prefix, so ids must match exactly across
        // saveQuestion, getQuestion and hasQuestion.
        final String key = "item_" + id;

        DraleraCache.put(key, data);
        Log.d("[QuestionCache]", "Save a question data : " + key);

    }

    /**
     * 从硬盘缓存上读取一条题目ITEM，没有缓存时返回null
     */
    public static String getQuestion(String id) {
        String result = DraleraCache.get("item_" + id);

        //如果读取到的内容里没有邻居ID，那么就将ID对应的题目的邻居的ID
        //都拉取过来保存
        if (result == null) return result;

        // A plain substring test: any text containing brother_ids, even as an empty array, skips
        // the fetch.
        if (!result.contains("brother_ids")) {
            fetchBrotherItems(id);
        }

        return result;
    }

    public static JSONObject getQuestionObject(String id) {
        JSONObject json = null;
        try {
            // A missing entry makes the parse fail, and the empty catch returns null; on success
            // the result is the single question inside the wrapper.
            json = new JSONObject(getQuestion(id));
            json = json.getJSONArray("questions").getJSONObject(0);
        } catch (Exception e) {

        }
        return json;
    }

    public static boolean hasQuestion(String id) {
        // Checks presence only, without reading the entry or starting the brother fetch that
        // getQuestion can trigger.
        return DraleraCache.contains("item_" + id);
    }

    public static void loadQuestion(String qid, String kemu) {
        fetchQuestion(qid, kemu, null);
    }

    public static void fetchQuestion(String qid, String kemu, BundleTransform callback) {
        JSONArray tids = new JSONArray();
        tids.put(qid);

        QuestionLoader.loadQuestionsWithCallback(tids, kemu, callback);
    }

    public static void loadQuestions(JSONArray qids, String kemu) {
        QuestionLoader.loadQuestionsWithCallback(qids, kemu, null);
    }

    public static void loadQuestionsWithCallback(JSONArray qids, String kemu, BundleTransform callback) {
        QuestionLoader.loadQuestionsFiltered(qids, kemu, callback, false);
    }

    /**
     * 从网络上拉取一道题目或者一些列的题目
     *
     * @param qids     题目ID的列表
     * @param kemu     题目的科目
     * @param callback 标识任务的回调
     * @param preload  标识是否需要预下载题目里面的额外内容
     */
    public static void loadQuestionsFiltered(JSONArray qids,
                                             String kemu,
                                             BundleTransform callback,
                                             boolean preload) {

        try {
            JSONArray hitCache = new JSONArray();
            // Example: qids [a, b, c] with only a cached gives t_qids [b, c] and hitCache [a], so
            // one request for b and c is queued.
            JSONArray t_qids = filterCachedIds(qids, hitCache);
            //如果所有的ID命中了缓存，那么就直接通知回调，
            //之后再进行预下载,一般预下载就是预先获取题目的图片信息
            if (t_qids.length() != 0) {

                //如果这道题目没有命中的缓存，那么就直接发起一个网络请求
                //此时有四个参数：1.需要拉取的ID数组，2.科目信息，
                //3.需要回掉的参数的bundle， 4.缓存模式
                QuestionLoader instance = new QuestionLoader(t_qids.toString(), kemu, callback,
                        preload ? CacheMode.CACHE_ALL : CacheMode.CACHE_NORMAl);


                DaemonDispatcher.post(instance);

            } else {
                Logger.logDebug("start_fetch_item_data", "t_qids.length() is " + t_qids.length() + " it doesn't need fetch question");
                // When every id is cached, including when qids is empty, the callback receives
                // status 200 at once on the calling thread, with no network request.
                if (callback != null) {
                    Bundle result = new Bundle();
                    result.putInt("status", 200);
                    callback.transform(result);
                }
            }

            //需要预下载时，对已命中缓存的题目也进行预下载
            if (preload && hitCache.length() > 0) {
                ImagePrefetcher.prefetchArray(hitCache);

            }

        } catch (JSONException e) {
            EventReporter.logException("[questionFilter]", e);
        }

    }

    public QuestionLoader(String tids, String kemu, BundleTransform callback, CacheMode cacheMode) {
        this.questionIds = tids;
        this.kemu = kemu;
        this.callback = callback;
        this.cacheMode = cacheMode;
    }

    // 任务回调函数
    @Override
    public void onDaemonMessage(int operation, int status, Bundle result) {
        // Runs when the dispatcher delivers the posted task; the request is built from the ids,
        // subject, callback and mode captured at construction.
        QuestionLoader.requestQuestions(this.questionIds, this.kemu, this.callback, this.cacheMode);
    }

    /**
     * 过滤出来那些题目没有在硬盘缓存里面
     */
    private static JSONArray filterCachedIds(JSONArray origin, JSONArray cached)
            throws JSONException {
        int len = origin.length();
        JSONArray result = new JSONArray();

        for (int i = 0; i < len; ++i) {
            // getQuestion serves as the cache test, so cached items lacking brother_ids also start
            // their similarity fetch here.
            if (QuestionLoader.getQuestion(origin.getString(i)) == null) {
                result.put(origin.getString(i));
            } else {
                cached.put(origin.getString(i));
            }
        }

        return result;
    }

    /**
     * 对执行TIKU查询的网络请求函数的封装
     * 通过服务拉取对应ID对应科目的题目内容
     *
     * @param qids      需要拉取的题目编号
     * @param kemu      当前的科目ID
     * @param callback  任务回调
     * @param cacheMode 缓存模式，判断是否需要进行预下载
     */
    public static void requestQuestions(String qids, String kemu,
                                        BundleTransform callback, CacheMode cacheMode) {
        RequestParams params = new RequestParams();
        params.put("_method", "POST");
        assert kemu != null;
        params.put("kemu", kemu);
        // qids is the JSON array string built in loadQuestionsFiltered, for example ["b","c"].
        params.put("json_tids", qids);
        params.put("t", "1");

        Logger.logInfo(params.toString());

        ApiClient.get("/tiku/questions", params,
                new QuestionResponseHandler("[FETCH_ITEM](/tiku/questions)",
                        callback,
                        cacheMode));
    }

    /**
     * 通过网络拉取对应题目的兄弟题的序号，
     * 拉下来之后写回到题目ITEM里面并重新保存
     */
    private static void fetchBrotherItems(String tid) {
        if (tid == null) return;

        JSONObject origin_item = null;

        try {

            final String cached_item = DraleraCache.get("item_" + tid);
            // Returns quietly when the item is missing, can't be parsed, or already has a
            // non-empty brother_ids array.
            if (cached_item == null) return;

            origin_item = new JSONObject(cached_item);
            JSONObject questions = origin_item.getJSONArray("questions").getJSONObject(0);
            if (questions.has("brother_ids") && (questions.getJSONArray("brother_ids").length() > 0)) {
                // hit cache already
                return;
            }
        } catch (JSONException e) {
            return;
        }

        RequestParams rp = new RequestParams();
        rp.put("_method", "GET");
        rp.put("tid", tid);

        Log.d("[FETCH_ITEM_BROTHERS]", "start fetching brother items for item " + tid);
        // origin_item is handed to the handler so the response can be merged into this parsed copy
        // and saved again under tid.
        ApiClient.getCdn("/tiku/question/similarity", rp, new BrotherResponseHandler("[FETCH_ITEM_BROTHERS](/tiku/question/similarity)", tid, origin_item));
    }

}
