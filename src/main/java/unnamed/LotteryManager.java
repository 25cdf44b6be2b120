package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dralera.android.web.ApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;

/**
 * The scratch-card lottery given after a workout. fetchLottery asks the server for one and keeps
 * it in HashStorage ("lottery"); the workout plan shows the cached one as a scratch card, whose
 * status is reported once it is scratched and which is then deleted.
 */
public class LotteryManager {
	static final String LOTTERY_KEY = "lottery";

	/**
	 * Asks the server for a lottery for the current user. The reply is only cached, so the screen
	 * that asks sees it the next time it reads the cache.
	 */
	public static void fetchLottery(Activity activity) {
		RequestParams params = new RequestParams();
		params.put("stage", AppSettings.getStage());
		ApiClient.getCdn("/campaign/lottery", params, new LotteryFetchHandler("[LotteryManager](/campaign/lottery)"));
	}

	/**
	 * The cached lottery, or null when there is none or it cannot be read.
	 */
	public static Lottery getCachedLottery() {
		String json = HashStorage.getHash(LOTTERY_KEY);
		if (json == null) {
			return null;
		}
		try {
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			return gson.fromJson(json, Lottery.class);
		} catch (Exception e) {
			EventReporter.logException("[LotteryManager]", e);
			return null;
		}
	}

	public static void deleteLottery() {
		HashStorage.removeHash(LOTTERY_KEY);
	}

	/**
	 * Sends the lottery's status (2 once a prize is scratched) to the server.
	 */
	public static void reportLotteryStatus(Lottery lottery) {
		RequestParams params = new RequestParams();
		params.put("_method", "PUT");
		params.put("status", lottery.getStatus());
		String path = "/campaign/lottery/" + lottery.getLotteryId();
		ApiClient.get(path, params, new LotteryReportHandler("[LotteryManager](" + path + ")"));
	}

	/**
	 * The picture under the scratch coating: the lottery's content written on the card, in gold
	 * for a prize (status 1) and grey otherwise. Null when there is no content to show.
	 */
	public static Bitmap decodeLotteryBitmap(Lottery lottery) {
		if (lottery == null || TextUtils.isEmpty(lottery.getContent())) {
			return null;
		}
		DisplayMetrics dm = AppSettings.getAppContext().getResources().getDisplayMetrics();
		// The card is as wide as the screen and 120dp high, like the scratch view.
		int width = dm.widthPixels;
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, dm);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.parseColor("#FFF8E1"));

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, dm));
		paint.setColor(lottery.getStatus() == 1 ? Color.parseColor("#ffd118") : Color.GRAY);
		paint.setFakeBoldText(true);
		// Centred vertically on the text's own ascent and descent.
		float y = height / 2f - (paint.descent() + paint.ascent()) / 2f;
		canvas.drawText(lottery.getContent(), width / 2f, y, paint);
		return bitmap;
	}
}
