/*
 * Hands out random talk or article items from JSON arrays in the hash store and parses them into
 * static caches. A background fetch is posted when data is missing, when no item can be picked, or
 * when the pick count reaches three times the number of talks. Fetches run through
 * DaemonDispatcher and onDaemonMessage, and fetchGuard skips a request while a recent one is
 * recorded. TalkFetchCallback stores new arrays and clears the guard; the next loadCache sees the
 * changed strings and reparses them.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;
import com.telvivia.apptifen2016.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkProxy implements TaskCallback {

	private static JSONArray talkCache = null;
	private static JSONArray articleCache = null;
	private static String talkSource = null;
	private static String articleSource = null;
	/**
	 * Shared with TalkFetchCallback: fetchTalks records the tag before sending, and the callback
	 * clears it once data arrives.
	 */
	static RequestThrottle fetchGuard = new RequestThrottle();

	@Override
	public void onDaemonMessage(int what, int arg0, Bundle arg1) {
		TalkProxy.fetchTalks();
	}

	private static void scheduleFetch() {
		DaemonDispatcher.post(new TalkProxy());
	}

	/**
	 * Each cache is parsed while it is null or when its stored data has changed. Missing data posts a fetch. A parse failure
	 * leaves the cache null so the next call tries again.
	 */
	public synchronized static void loadCache() {
		String talkData = HashStorage.getHash("mobile_talk_content");
		// A cache that was already parsed is kept when the stored string later reads null; a fetch
		// for missing data is posted only while the cache is still null.
		if (talkCache == null || (talkData != null && !talkData.equals(talkSource))) {
			try {
				String data = talkData;
				if (data == null) {
					scheduleFetch();
				} else {
					talkCache = new JSONArray(data);
					talkSource = data;
				}
			} catch (JSONException exc) {
				EventReporter.logException("[TalkProxy]", exc);
				talkCache = null;
			}
		}

		String articleData = HashStorage.getHash("mobile_article_content");
		if (articleCache == null || (articleData != null && !articleData.equals(articleSource))) {
			try {
				String data = articleData;
				if (data == null) {
					scheduleFetch();
				} else {
					articleCache = new JSONArray(data);
					articleSource = data;
				}
			} catch (JSONException exc) {
				EventReporter.logException("[TalkProxy]", exc);
				articleCache = null;
			}
		}

	}

	/**
	 * 每次抽取内容时 index都要加1，超过缓存数量的3倍时重新拉取
	 */
	final private static void advanceOffset() {
		if (talkCache != null) {
			int offset = HashStorage.getHashInt("mobile_talk_offset");
			HashStorage.putHash("mobile_talk_offset",
					Integer.toString(offset + 1));
			// The offset is compared before it is increased. Example: with 100 talks, picks whose
			// stored offset is 300 or more each post a fetch until the callback resets the offset
			// to 0.
			if (offset >= talkCache.length() * 3) {
				scheduleFetch();
			}
		}

	}

	public static JSONObject pickContent(int contentFlag) {
		loadCache();
		boolean pickArticle = false;
		JSONObject selected = null;
		Random random = new Random();

		// Bit value 2 asks for articles and bit value 1 for talks. With both set, nextInt(10)
		// gives 0 to 9 and values 5 to 9 choose an article, an even split. Flag 2 alone gives an
		// article; 1 or 0 gives a talk.
		if ((contentFlag & 2) > 0 && (contentFlag & 1) > 0) {
			pickArticle = 4 < random.nextInt(10);
		} else {
			pickArticle = ((contentFlag & 2) > 0);
		}
		// Every pick advances the offset, article picks included, while the limit is measured
		// against the talk cache size.
		advanceOffset();
		try {
			selected = pickArticle ? 
					(articleCache == null || articleCache.length() == 0 ? 
							null : articleCache.getJSONObject(random.nextInt(articleCache.length()))) 
							: (talkCache == null || talkCache.length() == 0 ? 
									null : talkCache.getJSONObject(random.nextInt(talkCache.length())));
			// An empty or unparsed cache yields null and asks for fresh data.
			if (selected == null) {
				scheduleFetch();
			}
		} catch (Exception ex) {
			EventReporter.logException("[TalkProxy]", ex);
		}

		return selected;
	}

	/**
	 * Returns null when no talk could be picked or the picked item has no content field.
	 */
	public final static String getRandomTalkContent() {
		String randomTalkString = null;
		JSONObject texts = TalkProxy.pickContent(1);
		if (texts != null) {
			try {
				randomTalkString = texts.getString("content");
			} catch (JSONException e) {
			}
		}

		return randomTalkString;
	}

	public static String getRandomJoke(Context mContext) {
		String sentences = mContext.getResources().getString(R.string.duanzi);
		// Each line of the duanzi string resource is one candidate joke, and one line is chosen
		// uniformly at random.
		String[] strArray = sentences.split("\\n");
		int len = strArray.length;
		Random rod = new Random();
		String result = strArray[rod.nextInt(len)];

		if (result == null) {
			return TalkProxy.getRandomJoke(mContext);
		}
		return result;
	}

	private static void fetchTalks() {

		// The check goes through RequestThrottle under the tag "[TalkProxy]", and a skipped call
		// sends nothing.
		if (fetchGuard.isRecent("[TalkProxy]")) {
			Log.d("[TalkProxy]", "a request is already sent, cancel this operation");
		} else {
			Log.d("[TalkProxy]", "send request to server");
			RequestParams params = new RequestParams();
			params.add("_method", "GET");
			params.add("stage", AppSettings.getStage());
			params.add("count", "100");
			fetchGuard.record("[TalkProxy]");
			ApiClient.getWithUrlFlag("/users/talk", params, true,
					new TalkFetchCallback("[FetchTalk](/users/talk)"));
		}
	}

}
