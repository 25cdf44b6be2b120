/*
 * Entry point for fetching question batches by category, topic and flag. submit and submitOnce
 * post an ItemProxy to DaemonDispatcher only when ItemStore.hasMore is false; when run, the
 * ItemProxy sends one throttled request to "/exer/gaopin", and the response handler stores the
 * results. The static listener is a one-shot receiver shared with ItemProxyCallback and is cleared
 * after each notice. The other static methods pass their calls to ItemStore after adjustFlag
 * rewrites the flag.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.web.ApiClient;

import org.json.JSONArray;

public class ItemProxy implements TaskCallback {
	private int category = 0;
	private int flag = 0;
	private int source = 1;
	private String topic = null;
	static BundleTransform listener;
	/**
	 * Shared by all instances and by the response handlers, so a key recorded as recent is not
	 * requested again.
	 */
	static RequestThrottle pendingRequests = new RequestThrottle();

	/**
	 * Set only by the five-argument constructor; when present, onDaemonMessage takes the callback
	 * path.
	 */
	private ItemListener callback;

	/**
	 * When the store has more, the listener is told at once with null and no request is made. The
	 * last argument becomes the source, and the flag is passed on as given, without adjustFlag.
	 */
	public static void submit(int category, String topic, int flag, int code) {
		if (ItemStore.hasMore(category, topic, flag)) {
			if (listener != null) {
				listener.transform(null);
				listener = null;
			}
		} else {
			ItemProxy proxy = new ItemProxy(category, topic, flag, code);
			DaemonDispatcher.post(proxy);
		}

	}

	/**
	 * Leaves the listener untouched and posts with a delay of 1 instead of at once.
	 */
	public static void submitOnce(int category, String topic, int flag, int code) {
		if (!ItemStore.hasMore(category, topic, flag)) {
			ItemProxy proxy = new ItemProxy(category, topic, flag, code);
			DaemonDispatcher.postDelayed(proxy, 1);
		}
	}

	// 按科目和知识点修正请求用的 flag
	public static int adjustFlag(int kemu, String topic, int flag) {
		// A null topic or an unlisted category returns the flag unchanged. E.g. category 5 with
		// flag 1 gives 1|8 = 9; category 7 with a topic ending in 材料分析 resets the flag to 3, and
		// the final |4 makes it 7.
		if (topic == null)
			return flag;
		switch (kemu) {
		// Here the flag is replaced, not combined, and 4 is not ORed in.
		case 4:
			if (topic.equals("物质构成"))
				flag = 31;
			break;
		case 5:
		case 6:
			if ((flag & 1) != 0)
				flag |= 8;
			break;
		case 7:
			if (topic.endsWith("作文") || topic.endsWith("微写作"))
				flag |= 256;
			else if (topic.endsWith("材料分析"))
				flag = 3;
			// Categories 7, 8, 11 and 12 always OR in 4 after their topic checks, whichever branch
			// ran.
			flag |= 4;
			break;

		case 8:
			if (topic.equals("阅读理解"))
				flag |= 64;
			else if (topic.equals("书面表达") || topic.endsWith("文"))
				flag |= 256;
			else if (topic.equals("阅读理解--7选5"))
				flag = 2;
			flag |= 4;
			break;
		case 11:
			if (topic.endsWith("作文"))
				flag |= 256;
			else if (topic.equals("微写作"))
				flag |= 256;
			else if (topic.equals("修辞手法"))
				flag |= 8 | 2 | 1 | 16;
			flag |= 4;
			break;
		case 12:
			if (topic.equals("书面表达") || topic.endsWith("文"))
				flag |= 256;
			else if (topic.equals("英译汉"))
				flag = 3;
			else if (topic.equals("汉译英"))
				flag = 2;
			else if (topic.equals("英汉互译"))
				flag = 3;
			flag |= 4;
			break;
		}
		return flag;
	}

	/**
	 * This and the following ItemStore wrappers apply adjustFlag first, so callers pass the raw
	 * flag.
	 */
	public static void advance(int category, String topic, int flag, int source) {
		ItemStore.advanceOffset(category, topic,
				adjustFlag(category, topic, flag), source);
	}

	public static void recordWithCount(int category, String topic, int flag,
			int source, int itemCount) {
		ItemStore.moveOffset(category, topic,
				adjustFlag(category, topic, flag), source, itemCount);
	}

	public static String fetchText(int category, String topic, int flag,
			int source) {
		return ItemStore
				.getNextItem(category, topic,
						adjustFlag(category, topic, flag), source);
	}

	public static JSONArray fetchJson(int category, String topic, int flag,
			int source, int offset) {
		flag = adjustFlag(category, topic, flag);
		// 测试flag是否正常
		Logger.logInfo("topic: " + topic + ", flag: " + flag);
		return ItemStore.readItems(category, topic, flag, source, offset);
	}

	/**
	 * 有回调的版本
	 */
	public static void fetchWithCallback(int category, String topic, int flag,
										 int source, int itemCount,ItemListener callback) {
		flag = adjustFlag(category, topic, flag);
		// 测试flag是否正常
		Logger.logInfo("topic: " + topic + ", flag: " + flag);
		ItemStore.loadItems(category, topic, flag, source, itemCount, callback);
	}

	public static void setListener(BundleTransform listener) {
		ItemProxy.listener = listener;
	}

	public static void clearListener() {
		listener = null;
	}

	/**
	 * Same call as recordWithCount.
	 */
	public static void recordTimed(int kemu, String topic, int flag,
			int source, int itemCount) {
		ItemStore.moveOffset(kemu, topic, adjustFlag(kemu, topic, flag),
				source, itemCount);
	}

	public ItemProxy(int kemu, String topic, int flag, int source) {
		this.category = kemu;
		this.topic = topic;
		this.flag = flag;
		this.source = source;
	}

	/**
	 * 带有回调接口的构造器
	 */
	public ItemProxy(int kemu, String topic, int flag, int source, ItemListener callback) {
		this.category = kemu;
		this.topic = topic;
		this.flag = flag;
		this.source = source;
		this.callback = callback;
	}

	/**
	 * what, arg and data are ignored; the request values come from the constructor.
	 */
	@Override
	public void onDaemonMessage(int what, int arg, Bundle data) {
		if (callback != null)
			sendRequestWithCallback(category, topic, flag, source,callback);
		else
			sendRequest(category, topic, flag, source);
	}

	private static void sendRequest(int kemu, final String topic, int flag,
			int source) {
		// With nothing to ask for, the listener gets code 200, the same code as an empty answer,
		// and no request is sent.
		if (topic == null || flag == 0) {
			if (listener != null) {
				Bundle result = new Bundle();
				result.putInt("code", 200);
				listener.transform(result);
				listener = null;
			}
			return;
		}
		Log.i("[ItemProxy]", "try to send request to server: " + topic);
		// Category, topic and source joined as text, e.g. 5, "X" and 1 give "5X1"; the flag is not
		// part of the key.
		final String key = kemu + topic + source;

		// A recent key drops this call without notifying the listener.
		if (pendingRequests.isRecent(key)) {
			Log.i("[ItemProxy]", "A request is already in processing, drop this request: " + topic);
			return;
		}
		pendingRequests.record(key);

		RequestParams params;
		params = new RequestParams();
		params.put("topic", topic);
		String kemu_s = KemuCatalog.getKemuName(kemu);
		params.put("kemu", kemu_s);
		params.put("flag", Integer.toString(flag));
		// Fixed values: t is always 1 and limit is always 50.
		params.put("t", "1");
		params.put("limit", 50);
		// Only source 4 adds tongbu=1.
		if (source == 4) {
			params.put("tongbu", "1");
		}
		Logger.logInfo(params.toString());
		ApiClient.getCdn("/exer/gaopin", params,
				new ItemProxyCallback("[ItemProxy](/exer/gaopin)", topic,
						kemu, flag, kemu_s, key));

	}

	/**
	 * 和上方比较类似但是回调不同
	 */
	private static void sendRequestWithCallback(int kemu, final String topic, int flag,
			int source, final ItemListener callback) {

		// Unlike sendRequest, an empty topic also fails here, and both bad input and a throttled
		// key report error 1001 through the callback.
		if (TextUtils.isEmpty(topic) || flag == 0) {
			callback.onError(1001,"topic or flag is error !");
			return;
		}
		Log.d("[ItemProxy]", "try to send request to server: " + topic);
		final String key = kemu + topic + source;

		if (pendingRequests.isRecent(key)) {
			Log.e("[ItemProxy]", "A request is already in processing, drop this request: " + topic);
			callback.onError(1001,"A request is already in processing, drop this request: " + topic);
			return;
		}
		pendingRequests.record(key);

		RequestParams params;
		params = new RequestParams();
		params.put("topic", topic);
		String kemu_s = KemuCatalog.getKemuName(kemu);
		params.put("kemu", kemu_s);
		params.put("flag", Integer.toString(flag));
		params.put("t", "1");
		params.put("limit", 50);
		if (source == 4) {
			params.put("tongbu", "1");
		}
		Logger.logInfo(params.toString());

		ApiClient.getCdn("/exer/gaopin", params,
				new QuestionBatchHandler("[ItemProxy](/exer/gaopin)", topic,
						kemu, flag,callback,kemu_s,key)
		);

	}
}
