package unnamed;

import com.dralera.android.web.ApiClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Push topics of this device. Subscribe and unsubscribe messages change the stored set
 * (HashStorage "push_topics", a JSON array of topic names); refresh sends the set to the server
 * whenever it changed since it was last accepted ("push_topics_synced").
 */
public class TopicManager {
	static final String TOPICS_KEY = "push_topics";
	static final String SYNCED_KEY = "push_topics_synced";

	public static synchronized void subscribe(String topic) {
		JSONArray topics = getTopics();
		if (indexOf(topics, topic) < 0) {
			topics.put(topic);
			saveTopics(topics);
		}
	}

	public static synchronized void unsubscribe(String topic) {
		JSONArray topics = getTopics();
		int index = indexOf(topics, topic);
		if (index >= 0) {
			JSONArray rest = new JSONArray();
			for (int i = 0; i < topics.length(); i++) {
				if (i != index) {
					rest.put(topics.optString(i));
				}
			}
			saveTopics(rest);
		}
	}

	/**
	 * Sends the topics when they changed since the last accepted report; TopicReportHandler marks
	 * them accepted. The pulse service calls this on every start.
	 */
	public static synchronized void refresh() {
		if (!"1".equals(HashStorage.getHash(SYNCED_KEY))) {
			JSONArray topics = getTopics();
			RequestParams params = new RequestParams();
			params.put("_method", "PUT");
			params.put("topics", topics.toString());
			ApiClient.get("/message/topics", params, new TopicReportHandler("[TopicManager](/message/topics)", topics.toString()));
		}
	}

	static JSONArray getTopics() {
		String text = HashStorage.getHash(TOPICS_KEY);
		if (text != null) {
			try {
				return new JSONArray(text);
			} catch (JSONException e) {
				EventReporter.logException("[TopicManager]", e);
			}
		}
		return new JSONArray();
	}

	private static void saveTopics(JSONArray topics) {
		HashStorage.putHash(TOPICS_KEY, topics.toString());
		HashStorage.putHash(SYNCED_KEY, "0");
	}

	private static int indexOf(JSONArray topics, String topic) {
		for (int i = 0; i < topics.length(); i++) {
			if (topics.optString(i).equals(topic)) {
				return i;
			}
		}
		return -1;
	}
}
