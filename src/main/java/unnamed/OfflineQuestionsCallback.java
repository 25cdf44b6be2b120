package unnamed;

import android.os.Bundle;

/**
 * Marks an offline set ready when its questions are loaded (status 200), failed otherwise.
 */
class OfflineQuestionsCallback implements BundleTransform {
	final long taskId;

	OfflineQuestionsCallback(long taskId) {
		this.taskId = taskId;
	}

	@Override
	public Bundle transform(Bundle data) {
		boolean loaded = data != null && data.getInt("status") == 200;
		OfflineTaskProxy.setStatus(taskId, loaded ? OfflineTaskProxy.STATUS_READY : OfflineTaskProxy.STATUS_FAILED);
		Logger.logInfo("[OfflineTaskProxy]", "offline task " + taskId + (loaded ? " ready" : " failed"));
		return null;
	}
}
