package unnamed;

import android.os.Bundle;

/**
 * Toggles the favourite state of one question for the exercise bars. The work runs on
 * DaemonDispatcher, because FavoriteStore sends the change to the server with a blocking request;
 * the callback is called there too, so it posts its UI work.
 */
public class FavoriteOperator implements TaskCallback {
	private final String qid;
	private final int kemu;
	private final FavoriteCallback callback;

	/**
	 * A question that is in favourites is removed, any other is added, locally and on the server.
	 * Only questions already cached can be collected; others report onError.
	 */
	public static void operateFavorite(String qid, int kemu, FavoriteCallback callback) {
		DaemonDispatcher.post(new FavoriteOperator(qid, kemu, callback));
	}

	private FavoriteOperator(String qid, int kemu, FavoriteCallback callback) {
		this.qid = qid;
		this.kemu = kemu;
		this.callback = callback;
	}

	@Override
	public void onDaemonMessage(int what, int arg, Bundle data) {
		if (qid == null || !QuestionLoader.hasQuestion(qid)) {
			Logger.logDebug("[FavoriteOperator]", "Cannot find the question data in item cache: " + qid);
			callback.onError();
			return;
		}

		if (FavoriteStore.isCollected(qid, kemu)) {
			FavoriteStore.removeCollection(qid, kemu);
			EventReporter.logAndReportEvent("behavior", "remove", "favorite");
			callback.onResult(true);
		} else {
			FavoriteStore.addCollection(qid, kemu);
			EventReporter.logAndReportEvent("behavior", "add", "favorite");
			callback.onResult(false);
		}
	}
}
